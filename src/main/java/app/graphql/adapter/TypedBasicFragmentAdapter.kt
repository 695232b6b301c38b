/*
 * Builds a Delivery from one object by first picking out __typename and then rewinding so
 * DeliveryAdapter.readDelivery can read the same object as a delivery fragment. toJson writes
 * __typename followed by the fragment's fields.
 */
package app.graphql.adapter

import app.graphql.Delivery
import app.graphql.fragment.DeliveryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedBasicFragmentAdapter : Adapter<Delivery> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Delivery {
    var typename: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The loop has already moved past the fields, so the reader has to go back; rewinding needs a
    // reader that can return to the object's start, such as the buffered one obj(true) creates.
    reader.rewind()
    val deliveryFragment = DeliveryAdapter.readDelivery(reader, customScalarAdapters)
    return Delivery(
        __typename = typename!!,
        deliveryFragment = deliveryFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Delivery
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DeliveryAdapter.writeDelivery(writer, customScalarAdapters, value.deliveryFragment)
  }
}
