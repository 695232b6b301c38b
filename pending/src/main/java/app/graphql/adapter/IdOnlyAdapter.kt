package app.graphql.adapter

import app.graphql.AddTicket
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Maps {"id": ...} to AddTicket. The id is a required string.
 */
object IdOnlyAdapter : Adapter<AddTicket> {
  private val FIELD_NAMES = listOf("id")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTicket {
    var __id: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __id = Adapters.string.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws NullPointerException when "id" never appeared in the object.
    return AddTicket(
        id = __id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTicket) {
    writer.name("id")
    Adapters.string.toJson(writer, customScalarAdapters, value.id)
  }
}
