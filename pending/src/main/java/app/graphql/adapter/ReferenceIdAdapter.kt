package app.graphql.adapter

import app.graphql.EndTakeover
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object ReferenceIdAdapter : Adapter<EndTakeover> {
  val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndTakeover {
    var takeoverId: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> takeoverId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The JSON field id is stored as takeoverId; a response without it throws NullPointerException
    // here.
    return EndTakeover(takeoverId!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndTakeover) {
    writer.name("id")
    // Written back under the name id, not takeoverId.
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.takeoverId)
  }
}
