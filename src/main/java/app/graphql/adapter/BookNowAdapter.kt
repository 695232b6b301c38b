/*
 * Reads and writes the data wrapper whose single "bookNow" field holds a booking. The nested
 * object goes to RoomVisitAdapter through a buffered obj(true) wrapper in both directions.
 * fromJson loops over field names until selectName no longer matches a listed name, and then
 * requires that bookNow was seen.
 */
package app.graphql.adapter

import app.graphql.BookNowBooking
import app.graphql.BookNowData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BookNowAdapter : Adapter<BookNowData> {
    val RESPONSE_NAMES: List<String> = listOf("bookNow")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookNowData {
        // Stays null until the "bookNow" name is matched, so the !! below turns a missing field
        // into a NullPointerException.
        var bookNow: BookNowBooking? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> bookNow = RoomVisitAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BookNowData(
            bookNow = bookNow!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookNowData) {
        writer.name("bookNow")
        RoomVisitAdapter.obj(true).toJson(writer, customScalarAdapters, value.bookNow)
    }
}
