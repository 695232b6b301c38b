package app.graphql.adapter

import app.graphql.ReleaseDeskReservation2
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.util2.singletonList2

object MessageAdapter3 : Adapter<ReleaseDeskReservation2> {
    val RESPONSE_NAMES = "message".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseDeskReservation2 {
        var message: String? = null

        while (true) {
            // A repeated message key overwrites the earlier value. A missing key makes message!!
            // throw NullPointerException when the object ends.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ReleaseDeskReservation2(message!!)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReleaseDeskReservation2) {
        writer.name("message")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
