/*
 * Reads and writes the data of the edit-delivery mutation, whose single required "editDelivery"
 * object is handled by EditDeliveryAdapter.
 */
package app.graphql.adapter

import app.graphql.EditDelivery
import app.graphql.EditDeliveryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object EditDeliveryMutationAdapter : Adapter<EditDeliveryData> {
    val RESPONSE_NAMES = listOf("editDelivery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditDeliveryData {
      var editDelivery: EditDelivery? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object first, so EditDeliveryAdapter may rewind inside
          // it; if the key never appears, the `!!` in the return throws NullPointerException.
          0 -> editDelivery = EditDeliveryAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else ->
            return EditDeliveryData(
                editDelivery = editDelivery!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditDeliveryData) {
      writer.name("editDelivery")
      // Writing uses the same obj(true) wrapper as reading.
      EditDeliveryAdapter.obj(true).toJson(writer, customScalarAdapters, value.editDelivery)
    }
}
