/*
 * Writes and reads several Apollo schema types through one Adapter, with type choosing the branch.
 * The companion exposes one shared instance per type. Enum types are written as their rawValue and
 * read back by matching rawValue, falling back to UNKNOWN__ for unrecognised strings. The two
 * input objects (2 and 3) are write-only: toJson emits their fields in a fixed order, and fromJson
 * always throws for them.
 */
package app.adapter

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.write.WriteSupport
import app.support.AdapterSupport
import app.schema.EventType
import app.schema.HookStatus
import app.schema.LocalizedName
import app.schema.RoomCalendarEventsFilterInput
import app.schema.ScreenType
import app.schema.SourceType
import app.schema.TicketLocationDescriptionInput
import java.time.Instant

// A single adapter class serving several schema types; [type] selects which one.
class EnumAdapter(val type: Int) : Adapter<Any> {
    /**
     * Each branch casts value without checking, so passing a value of another type throws
     * ClassCastException.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        when (type) {
            4 -> writer.value((value as LocalizedName).rawValue)
            3 -> {
                value as TicketLocationDescriptionInput
                writer.name("sourceDisplay")
                StringAdapter.toJson(writer, customScalarAdapters, value.sourceDisplay)
                val sourceId = value.sourceId
                // sourceId is written only when it is an Optional.Present; otherwise the field is left out
                // entirely.
                if (sourceId is Optional.Present) {
                    writer.name("sourceId")
                    NullableStringAdapter.present().toJson(writer, customScalarAdapters, sourceId)
                }
                writer.name("sourceType")
                // sourceType is always written as the text constant; nothing from value is read
                // for it.
                SourceType.text.also { writer.value(it.rawValue) }
            }
            2 -> {
                value as RoomCalendarEventsFilterInput
                writer.name("startDatetime")
                // The Date's epoch millis are turned into an ISO-8601 instant string, e.g. 0 ms
                // gives "1970-01-01T00:00:00Z".
                writer.value(Instant.ofEpochMilli(value.startDatetime.time).toString())
                writer.name("endDatetime")
                WriteSupport.writeDateThenName(value.endDatetime, "ofEpochMilli(value.time).toString()", writer, "limit")
                // No name is written before limit's value here, so the preceding call must leave
                // the writer just after the "limit" name.
                IntAdapter.toJson(writer, customScalarAdapters, value.limit)
            }
            1 -> writer.value((value as HookStatus).rawValue)
            0 -> writer.value((value as ScreenType).rawValue)
            else -> writer.value((value as EventType).rawValue)
        }
    }

    /**
     * Lookups scan values() linearly; a string the client doesn't know, e.g. a newly added server
     * value, maps to UNKNOWN__ instead of failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any = when (type) {
        4 -> {
            val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
            LocalizedName.values().find { it.rawValue == rawValue } ?: LocalizedName.UNKNOWN__
        }
        // Input objects are never deserialized, so asking for one always throws.
        3, 2 -> throw AdapterSupport.outputPositionError(
            reader,
            "reader",
            customScalarAdapters,
            "customScalarAdapters",
            "Input type used in output position"
        )
        1 -> {
            val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
            HookStatus.values().find { it.rawValue == rawValue } ?: HookStatus.UNKNOWN__
        }
        0 -> {
            val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
            ScreenType.values().find { it.rawValue == rawValue } ?: ScreenType.UNKNOWN__
        }
        else -> {
            val rawValue = AdapterSupport.readString(reader, "reader", customScalarAdapters, "customScalarAdapters")
            EventType.values().find { it.rawValue == rawValue } ?: EventType.UNKNOWN__
        }
    }

    /**
     * These numbers must match the branches in toJson and fromJson.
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
