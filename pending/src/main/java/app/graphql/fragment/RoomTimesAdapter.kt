package app.graphql.fragment

import app.time.DateReading
import java.util.Date

abstract class RoomTimesAdapter : D.a_2<BookingFragment> {
    companion object {
        @JvmField
        val FIELD_NAMES: List<String> = listOf("startTime", "endTime", "room")

        @JvmStatic
        fun fromJson(
            reader: H.d,
            customScalarAdapters: D.A_2
        ): BookingFragment {
            var startTime: Date? = null
            var endTime: Date? = null
            var room: Room2? = null

            while (true) {
                when (reader.U(FIELD_NAMES)) {
                    // Both times go through DateReading rather than customScalarAdapters.
                    0 -> startTime = Date(DateReading.readEpochMillis(reader))
                    1 -> endTime = Date(DateReading.readEpochMillis(reader))
                    // buffered object adapter, so the nested reader can rewind
                    2 -> room = D.c_2.c(TypedResultAdapter, true).a(
                            reader,
                            customScalarAdapters
                        )
                    else -> {
                        // A missing startTime, endTime or room throws NullPointerException here,
                        // so all three are required.
                        return BookingFragment(startTime!!, endTime!!, room!!)
                    }
                }
            }
        }
    }
}
