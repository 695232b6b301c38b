/*
 * Reads and writes an edited delivery as a single JSON object: its __typename followed by the
 * delivery fields handled by DeliveryAdapter's readDelivery and writeDelivery.
 */
package app.graphql.adapter

import app.graphql.EditDelivery
import app.graphql.fragment.DeliveryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the edited delivery of the editDelivery mutation: its __typename, then (after a rewind)
 * the same object's fields as a DeliveryFragment.
 */
object EditDeliveryAdapter : Adapter<EditDelivery> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * The first pass keeps only __typename and skips everything else. rewind then goes back to the
   * object's start, so readDelivery sees every field, including the ones already passed over.
   * rewind needs a buffered reader, so callers must wrap this adapter with obj(true). A missing
   * __typename throws at the !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditDelivery {
    var typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.rewind()
    val deliveryFragment = DeliveryAdapter.readDelivery(reader, customScalarAdapters)
    return EditDelivery(__typename = typename!!, deliveryFragment = deliveryFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditDelivery) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    DeliveryAdapter.writeDelivery(writer, customScalarAdapters, value.deliveryFragment)
  }
}
