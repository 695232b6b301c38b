package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Ticketing

/**
 * Maps a single required "enabled" boolean to Ticketing.
 */
object EnabledStateAdapter3 : Adapter<Ticketing> {
  val FIELD_NAMES = listOf("enabled")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ticketing {
    var enabled: Boolean? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing "enabled" field leaves the local null, so !! throws instead of building a
    // Ticketing.
    return Ticketing(
      enabled = enabled!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Ticketing,
  ) {
    writer.name("enabled")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
