package app.graphql.adapter

import app.graphql.DeclineWorkplaceVisitPayload
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.util.ListUtils

object MessageSuccessAdapter : Adapter<DeclineWorkplaceVisitPayload> {

    /**
     * Order matters: selectName returns the position in this list, and fromJson maps 0 to message
     * and 1 to success.
     */
    val RESPONSE_NAMES: List<String> = ListUtils.fromArray(arrayOf("message", "success"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : DeclineWorkplaceVisitPayload {

        var message: String? = null
        var success: Boolean? = null
        // Any other result from selectName ends the loop; a repeated key overwrites the earlier
        // value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required: if either never arrived, !! throws NullPointerException here.
        return DeclineWorkplaceVisitPayload(
            message = message!!,
            success = success!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeclineWorkplaceVisitPayload) {
        writer.name("message")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("success")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
