package app.graphql.fragment

import app.time.DateReading
import java.time.Instant
import java.util.Date

abstract class RoomCalendarEventAdapter : D.a_2<RoomCalendarEventFragment> {
    companion object {

        @JvmField
        val FIELD_NAMES =
            listOf("id", "summary", "startDatetime", "endDatetime", "attendeeEmails", "checkIn")

        @JvmStatic
        fun fromJson(
            reader:                H.d,
            customScalarAdapters:  D.A_2
        ): RoomCalendarEventFragment {

            var id:              Any?          = null
            var summary:         String?       = null
            var startDatetime:   Date?   = null
            var endDatetime:     Date?    = null
            var attendeeEmails:  List<String>? = null
            var checkIn:         CheckIn?      = null

            // The loop stops at the first index not in FIELD_NAMES, and the result is built after
            // it.
            while (true) {
                when (reader.U(FIELD_NAMES)) {
                    0 -> id             = D.c_2.g.a(reader, customScalarAdapters)
                    1 -> summary        = D.c_2.i.a(reader, customScalarAdapters)
                    // Times go through DateReading rather than customScalarAdapters.
                    2 -> startDatetime  = Date(DateReading.readEpochMillis(reader))
                    3 -> endDatetime    = Date(DateReading.readEpochMillis(reader))
                    4 -> attendeeEmails = D.c_2.b(D.c_2.a(D.c_2.a)).a(reader, customScalarAdapters)
                    5 -> checkIn        = D.c_2.b(D.c_2.c(CheckInAdapter,false)).a(reader, customScalarAdapters)
                    else -> break
                }
            }

            // id, startDatetime and endDatetime throw NullPointerException when missing; the other
            // fields stay null.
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
        fun toJson(writer: H.e_2, customScalarAdapters: D.A_2, value: RoomCalendarEventFragment) {
            // Every key is written, including those whose value is null.
            writer.y("id"); D.c_2.g.b(writer, customScalarAdapters, value.id)
            writer.y("summary"); D.c_2.i.b(writer, customScalarAdapters, value.summary)
            // dates are written as ISO-8601 instants
            writer.y("startDatetime"); writer.F(Instant.ofEpochMilli(value.startDatetime.time).toString())
            // For example, 1500 ms is written as 1970-01-01T00:00:01.500Z, and 0 as
            // 1970-01-01T00:00:00Z with no fraction.
            writer.y("endDatetime");   writer.F(Instant.ofEpochMilli(value.endDatetime.time).toString())
            writer.y("attendeeEmails"); D.c_2.b(D.c_2.a(D.c_2.a)).b(writer, customScalarAdapters, value.attendeeEmails)
            writer.y("checkIn"); D.c_2.b(D.c_2.c(CheckInAdapter,false)).b(writer, customScalarAdapters, value.checkIn)
        }
    }
}
