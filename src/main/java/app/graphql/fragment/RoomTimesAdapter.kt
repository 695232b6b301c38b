/*
 * Builds BookingFragment from an object carrying a start time, an end time and a room. A static
 * companion fromJson reads both times and passes the room object to TypedResultAdapter. Only
 * reading is provided here, with no toJson.
 */
package app.graphql.fragment

import app.navigation.ComposeHelpers as DateReading
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import app.graphql.fragment.Room as Room2
import app.date.DateAdapter

abstract class RoomTimesAdapter : Adapter<BookingFragment> {
    companion object {
        @JvmField
        val FIELD_NAMES: List<String> = listOf("startTime", "endTime", "room")

        @JvmStatic
        fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): BookingFragment {
            var startTime: Date? = null
            var endTime: Date? = null
            var room: Room2? = null

            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // Both times are DateTime scalars, read with DateAdapter.
                    0 -> startTime = DateAdapter.fromJson(reader, customScalarAdapters)
                    1 -> endTime = DateAdapter.fromJson(reader, customScalarAdapters)
                    // buffered object adapter, so the nested reader can rewind
                    2 -> room = TypedResultAdapter.obj(true).fromJson(
                            reader,
                            customScalarAdapters
                        )
                    else -> {
                        // All three values are required; an absent startTime, endTime or room
                        // fails at its !! with a NullPointerException.
                        return BookingFragment(startTime!!, endTime!!, room!!)
                    }
                }
            }
        }
    }
}
