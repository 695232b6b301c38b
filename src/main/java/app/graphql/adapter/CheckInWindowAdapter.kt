/*
 * Reads and writes a Location9 made of a string id and an integer roomsCheckInWindow, both of
 * which are required.
 */
package app.graphql.adapter

import app.graphql.Location9
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CheckInWindowAdapter : Adapter<Location9> {
    val RESPONSE_NAMES = listOf("id", "roomsCheckInWindow")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location9 {
        var id: String? = null
        var roomsCheckInWindow: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // The window is taken as whatever Int the JSON holds; no range check is made here,
                // so zero or negative values pass through unchanged.
                1 -> roomsCheckInWindow = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either field is absent, its !! throws NullPointerException.
        return Location9(
            id = id!!,
            roomsCheckInWindow = roomsCheckInWindow!!,
        )
    }

    /**
     * Fields are written in RESPONSE_NAMES order without opening an object, so the caller must
     * already have begun one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location9) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("roomsCheckInWindow")
        IntAdapter.toJson(writer, customScalarAdapters, value.roomsCheckInWindow)
    }
}
