/*
 * Reads a MarkDeliveryAsPickedUp in two passes over one object: first only __typename, then, after
 * rewinding, the whole object again through DeliveryAdapter.readDelivery. Writing mirrors this by
 * emitting __typename and letting DeliveryAdapter.writeDelivery add the delivery fields to the
 * same object.
 */
package app.graphql.adapter

import app.graphql.MarkDeliveryAsPickedUp
import app.graphql.fragment.DeliveryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment

object MarkPickedUpPayloadAdapter : Adapter<MarkDeliveryAsPickedUp> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkDeliveryAsPickedUp {
    var typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Without rewinding, readDelivery would start after the fields already consumed by the loop
    // above; this only works on a reader that supports rewind.
    reader.rewind()
    val deliveryFragment = DeliveryAdapter.readDelivery(reader, customScalarAdapters)
    return MarkDeliveryAsPickedUp(
        __typename = typename!!,
        deliveryFragment = deliveryFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MarkDeliveryAsPickedUp
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DeliveryAdapter.writeDelivery(writer, customScalarAdapters, value.deliveryFragment)
  }
}
