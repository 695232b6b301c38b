package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.BookNowBooking
import app.graphql.BookNowData

object BookNowAdapter : Adapter<BookNowData> {
    val RESPONSE_NAMES: List<String> = listOf("bookNow")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookNowData {
        var bookNow: BookNowBooking? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag buffers the bookNow object before it is read. toJson passes the
                // same flag.
                0 -> bookNow = Adapters.obj(DeskTapIntent, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without bookNow throws here through !!.
        return BookNowData(
            bookNow = bookNow!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookNowData) {
        writer.name("bookNow")
        Adapters.obj(DeskTapIntent, true).toJson(writer, customScalarAdapters, value.bookNow)
    }
}
