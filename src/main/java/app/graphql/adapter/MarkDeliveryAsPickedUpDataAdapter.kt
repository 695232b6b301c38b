/*
 * Reads and writes the markDeliveryAsPickedUp result. The nested object is delegated to
 * MarkPickedUpPayloadAdapter, and the field must be present.
 */
package app.graphql.adapter

import app.graphql.MarkDeliveryAsPickedUp
import app.graphql.MarkDeliveryAsPickedUpData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object MarkDeliveryAsPickedUpDataAdapter : Adapter<MarkDeliveryAsPickedUpData> {
  private val RESPONSE_NAMES = listOf("markDeliveryAsPickedUp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MarkDeliveryAsPickedUpData {
    var markDeliveryAsPickedUp: MarkDeliveryAsPickedUp? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object, which MarkPickedUpPayloadAdapter needs because it
        // calls reader.rewind() to read the object a second time as a delivery fragment.
        0 -> markDeliveryAsPickedUp =
          MarkPickedUpPayloadAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
        else -> break@loop
      }
    }

    // A response without markDeliveryAsPickedUp ends in NullPointerException here.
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
    MarkPickedUpPayloadAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.markDeliveryAsPickedUp)
  }
}
