package app.graphql.adapter

import app.graphql.ReleaseDeskReservationsResult
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.util2.singletonList2

/**
 * Same shape as MessageAdapter3, but yields ReleaseDeskReservationsResult. message is required.
 */
object MessageOnlyAdapter: Adapter<ReleaseDeskReservationsResult> {
    val RESPONSE_NAMES = "message".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseDeskReservationsResult {
        var message: String? = null

        while (true) {
            // A later duplicate message key overwrites an earlier one. Absence makes message!!
            // throw NullPointerException.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ReleaseDeskReservationsResult(message!!)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                       value: ReleaseDeskReservationsResult) {
        writer.name("message")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
