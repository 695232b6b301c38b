/*
 * Maps EndTakeover to and from a JSON object with a single required string under the key "id",
 * read into a local named takeoverId.
 */
package app.graphql.adapter

import app.graphql.EndTakeover
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReferenceIdAdapter : Adapter<EndTakeover> {
  val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndTakeover {
    var takeoverId: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> takeoverId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The id is required, so if the key never appeared, the !! throws NullPointerException.
    return EndTakeover(takeoverId!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndTakeover) {
    writer.name("id")
    // The value's id property is written back under the same key "id" that fromJson selects.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
