/*
 * Turns one object into a ResendDeliveryNotification holding its __typename and a delivery
 * fragment read by DeliveryAdapter from that same object. toJson writes them back with __typename
 * first.
 */
package app.graphql.adapter

import app.graphql.ResendDeliveryNotification
import app.graphql.fragment.DeliveryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment

object TypedFragmentAdapter6 : Adapter<ResendDeliveryNotification> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResendDeliveryNotification {
    var typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // Rewinding returns to the object's first field so readDelivery sees everything the typename
    // loop skipped past; the reader passed in must support it.
    reader.rewind()
    val deliveryFragment = DeliveryAdapter.readDelivery(reader, customScalarAdapters)
    // typename is required, but its !! throws NullPointerException only after the fragment has
    // already been read.
    return ResendDeliveryNotification(
        typename = typename!!,
        deliveryFragment = deliveryFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ResendDeliveryNotification
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    DeliveryAdapter.writeDelivery(writer, customScalarAdapters, value.deliveryFragment)
  }
}
