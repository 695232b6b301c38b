package app.graphql.adapter

import app.graphql.MarkDeliveryAsPickedUp
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.fragment.DeliveryAdapter
import app.json.JsonReader
import app.json.JsonWriter

object MarkPickedUpPayloadAdapter : Adapter<MarkDeliveryAsPickedUp> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkDeliveryAsPickedUp {
    var typename: String? = null

    // This pass only extracts __typename; DeliveryAdapter reads the rest.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Rewind so DeliveryAdapter starts again from the first field of this object.
    reader.rewind()
    val deliveryFragment = DeliveryAdapter.readDelivery(reader, customScalarAdapters)
    // typename is required; its absence throws at the !! after the fragment is read.
    return MarkDeliveryAsPickedUp(
        typename = typename!!,
        deliveryFragment = deliveryFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MarkDeliveryAsPickedUp
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment fields follow __typename in the same object.
    DeliveryAdapter.writeDelivery(writer, customScalarAdapters, value.deliveryFragment)
  }
}
