package app.graphql.adapter

import app.graphql.WorkplaceInvites
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object EnabledToggleAdapter5 : Adapter<WorkplaceInvites> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceInvites {
    var enabled: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Same shape as EnabledStateAdapter4 but builds WorkplaceInvites; a missing enabled throws at
    // !! rather than defaulting to false.
    return WorkplaceInvites(enabled!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceInvites) {
    writer.name("enabled")
    // Writes only the name and value pair, with no object braces.
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
