/*
 * Reads and writes RoomCalendarEventFragment through static companion functions, which callers
 * invoke on the class itself rather than through an Adapter instance. fromJson gathers the six
 * listed fields and builds the fragment after the loop ends. It parses both timestamps from a
 * number via ComposeHelpers.readLong and the optional check-in through CheckInAdapter. toJson
 * writes the same six fields, turning the timestamps into ISO-8601 instant strings.
 */
package app.graphql.fragment

import app.navigation.ComposeHelpers
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class RoomCalendarEventAdapter : Adapter<RoomCalendarEventFragment> {
    companion object {

        @JvmField
        val FIELD_NAMES =
            listOf("id", "summary", "startDatetime", "endDatetime", "attendeeEmails", "checkIn")

        @JvmStatic
        fun fromJson(
            reader:                JsonReader,
            customScalarAdapters:  CustomScalarAdapters
        ): RoomCalendarEventFragment {

            // id is read with AnyAdapter and kept as Any, so its JSON form is not constrained to a
            // string or number.
            var id:              Any?          = null
            var summary:         String?       = null
            var startDatetime:   Date?   = null
            var endDatetime:     Date?    = null
            var attendeeEmails:  List<String>? = null
            var checkIn:         CheckIn?      = null

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id             = AnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> summary        = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Times go through ComposeHelpers.readLong rather than customScalarAdapters.
                    2 -> startDatetime  = Date(ComposeHelpers.readLong(reader))
                    // Date(long) treats the number as milliseconds since the epoch, so a value of
                    // 1000 becomes one second past 1970-01-01T00:00:00Z.
                    3 -> endDatetime    = Date(ComposeHelpers.readLong(reader))
                    4 -> attendeeEmails = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    // obj(false) reads the check-in unbuffered, since CheckInAdapter never
                    // rewinds; nullable() lets a JSON null become a null checkIn.
                    5 -> checkIn        = CheckInAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id and both datetimes are required and throw a NullPointerException at !! if they
            // are missing; summary, attendeeEmails and checkIn may stay null.
            return RoomCalendarEventFragment(
                id             = id            !!,
                startDatetime  = startDatetime !!,
                endDatetime    = endDatetime   !!,

                summary        = summary,

                attendeeEmails = attendeeEmails,
                checkIn        = checkIn

            )
        }

        @JvmStatic
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomCalendarEventFragment) {
            writer.name("id"); AnyAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("summary"); NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
            // dates are written as ISO-8601 instants
            writer.name("startDatetime"); writer.value(Instant.ofEpochMilli(value.startDatetime.time).toString())
            // Instant.toString prints UTC with a trailing Z, so 1000 ms after the epoch is written
            // as 1970-01-01T00:00:01Z.
            writer.name("endDatetime");   writer.value(Instant.ofEpochMilli(value.endDatetime.time).toString())
            writer.name("attendeeEmails"); StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.attendeeEmails)
            writer.name("checkIn"); CheckInAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.checkIn)
        }
    }
}
