package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.EditDelivery
import app.graphql.EditDeliveryData

/**
 * Holds the single editDelivery field, read and written with TypedFragmentAdapter and the same
 * true flag.
 */
internal object EditDeliveryMutationAdapter : Adapter<EditDeliveryData> {
    val RESPONSE_NAMES = listOf("editDelivery")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditDeliveryData {
      var editDelivery: EditDelivery? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // editDelivery is required: if the name never appears, the !! throws
          // NullPointerException.
          0 -> editDelivery = Adapters.obj(TypedFragmentAdapter, true).fromJson(reader, customScalarAdapters)
          else ->
            return EditDeliveryData(
                editDelivery = editDelivery!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditDeliveryData) {
      writer.name("editDelivery")
      Adapters.obj(TypedFragmentAdapter, true).toJson(writer, customScalarAdapters, value.editDelivery)
    }
}
