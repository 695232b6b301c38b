/*
 * Reads and writes DeleteDeliveryData, whose single field deleteDelivery is a nested object parsed
 * by IdAdapter4. The obj(false) wrapper begins and ends that JSON object without buffering it.
 */
package app.graphql.adapter

import app.graphql.DeleteDeliveryData
import app.graphql.DeleteDeliveryInput
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeleteDeliveryAdapter : Adapter<DeleteDeliveryData> {

    val RESPONSE_NAMES: List<String> = singletonList2("deleteDelivery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : DeleteDeliveryData {

        var deleteDelivery: DeleteDeliveryInput? = null
        // Runs until selectName no longer returns index 0; a later duplicate key overwrites an
        // earlier one.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteDelivery = IdAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // deleteDelivery!! throws NullPointerException if the key never appeared, so no
        // DeleteDeliveryData is built from an object without it.
        return DeleteDeliveryData(
            deleteDelivery = deleteDelivery!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteDeliveryData) {
        writer.name("deleteDelivery")
        IdAdapter4.obj(false).toJson(writer, customScalarAdapters, value.deleteDelivery)
    }
}
