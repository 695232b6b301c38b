package app.graphql.adapter

import app.graphql.DeleteDeliveryData
import app.graphql.DeleteDeliveryInput
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.util2.singletonList2

object DeleteDeliveryAdapter : Adapter<DeleteDeliveryData> {

    val RESPONSE_NAMES: List<String> = singletonList2("deleteDelivery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : DeleteDeliveryData {

        var deleteDelivery: DeleteDeliveryInput? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IdAdapter4 is wrapped exactly as in toJson, so the read and written forms stay
                // symmetric.
                0 -> deleteDelivery = Adapters.withNullability(IdAdapter4, false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // deleteDelivery is required: a response without it throws NullPointerException here
        // instead of yielding an empty result.
        return DeleteDeliveryData(
            deleteDelivery = deleteDelivery!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteDeliveryData) {
        writer.name("deleteDelivery")
        Adapters.withNullability(IdAdapter4, false).toJson(writer, customScalarAdapters, value.deleteDelivery)
    }
}
