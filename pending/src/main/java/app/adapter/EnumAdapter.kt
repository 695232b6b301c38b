package app.adapter

import D.A_2
import D.X_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.analytics.AnalyticsEvents
import app.navigation.ComposeHelpers
import app.schema.EventType
import app.schema.HookStatus
import app.schema.LocalizedName
import app.schema.RoomCalendarEventsFilterInput
import app.schema.ScreenType
import app.schema.SourceType
import app.schema.TicketLocationDescriptionInput
import java.time.Instant

// A single adapter class serving several schema types; [type] selects which one.
class EnumAdapter(val type: Int) : a_2<Any> {
    /**
     * Casts value to the type selected by [type]; a value of any other type throws
     * ClassCastException.
     */
    override fun b(writer: e_2, customScalarAdapters: A_2, value: Any) {
        when (type) {
            4 -> writer.F((value as LocalizedName).rawValue)
            3 -> {
                value as TicketLocationDescriptionInput
                writer.y("sourceDisplay")
                c_2.a.b(writer, customScalarAdapters, value.sourceDisplay)
                val sourceId = value.sourceId
                // sourceId is written only when it is an X_2; otherwise the field is left out
                // entirely.
                if (sourceId is X_2) {
                    writer.y("sourceId")
                    c_2.d(c_2.i).d(writer, customScalarAdapters, sourceId)
                }
                writer.y("sourceType")
                SourceType.text.also { writer.F(it.rawValue) }
            }
            2 -> {
                value as RoomCalendarEventsFilterInput
                writer.y("startDatetime")
                // Epoch millis become an ISO-8601 UTC instant, e.g. 0 becomes
                // "1970-01-01T00:00:00Z".
                writer.F(Instant.ofEpochMilli(value.startDatetime.time).toString())
                writer.y("endDatetime")
                AnalyticsEvents.writeDateThenName(value.endDatetime, "ofEpochMilli(value.time).toString()", writer, "limit")
                c_2.b.b(writer, customScalarAdapters, value.limit)
            }
            1 -> writer.F((value as HookStatus).rawValue)
            0 -> writer.F((value as ScreenType).rawValue)
            else -> writer.F((value as EventType).rawValue)
        }
    }

    /**
     * Only the enum types can be read; input types fail here.
     */
    override fun a(reader: d, customScalarAdapters: A_2): Any = when (type) {
        4 -> {
            val rawValue = ComposeHelpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
            // A raw string with no matching entry maps to UNKNOWN__, so new server values do not
            // fail parsing.
            LocalizedName.values().find { it.rawValue == rawValue } ?: LocalizedName.UNKNOWN__
        }
        // Input objects are only ever written, so reading one throws.
        3, 2 -> throw ComposeHelpers.inputTypeError(
            reader,
            "reader",
            customScalarAdapters,
            "customScalarAdapters",
            "Input type used in output position"
        )
        1 -> {
            val rawValue = ComposeHelpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
            HookStatus.values().find { it.rawValue == rawValue } ?: HookStatus.UNKNOWN__
        }
        0 -> {
            val rawValue = ComposeHelpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
            ScreenType.values().find { it.rawValue == rawValue } ?: ScreenType.UNKNOWN__
        }
        else -> {
            val rawValue = ComposeHelpers.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
            EventType.values().find { it.rawValue == rawValue } ?: EventType.UNKNOWN__
        }
    }

    /**
     * One shared instance per index. Index 5 reaches the else branches and handles EventType.
     */
    companion object {
        @JvmField
        val screenTypeAdapter = EnumAdapter(0)
        @JvmField
        val hookStatusAdapter = EnumAdapter(1)
        @JvmField
        val roomCalendarEventsFilterInputAdapter = EnumAdapter(2)
        @JvmField
        val ticketLocationDescriptionInputAdapter = EnumAdapter(3)
        @JvmField
        val localizedNameAdapter = EnumAdapter(4)
        @JvmField
        val eventTypeAdapter = EnumAdapter(5)
    }
}
