package app.graphql.adapter

import app.graphql.MarkDeliveryAsPickedUp
import app.graphql.MarkDeliveryAsPickedUpData
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter

object MarkDeliveryAsPickedUpDataAdapter : Adapter<MarkDeliveryAsPickedUpData> {
  private val RESPONSE_NAMES = listOf("markDeliveryAsPickedUp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkDeliveryAsPickedUpData {
    var markDeliveryAsPickedUp: MarkDeliveryAsPickedUp? = null

    // Only "markDeliveryAsPickedUp" is matched; any other selectName result ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Wrapped with true, as is every adapter in these files whose fromJson calls
        // reader.rewind(); MarkPickedUpPayloadAdapter does.
        0 -> markDeliveryAsPickedUp =
          Adapters.objectAdapter(MarkPickedUpPayloadAdapter, true).fromJson(reader,
              customScalarAdapters)
        else -> break@loop
      }
    }

    // An absent field throws NullPointerException at the !! rather than yielding an empty result.
    return MarkDeliveryAsPickedUpData(
        markDeliveryAsPickedUp = markDeliveryAsPickedUp!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MarkDeliveryAsPickedUpData
  ) {
    writer.name("markDeliveryAsPickedUp")
    Adapters.objectAdapter(MarkPickedUpPayloadAdapter, true).toJson(writer, customScalarAdapters,
        value.markDeliveryAsPickedUp)
  }
}
