package app.graphql.adapter

import app.graphql.Entry4
import app.graphql.EntryData
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object EntryAdapter : Adapter<EntryData> {
  val RESPONSE_NAMES = listOf("entry")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryData {
    var entry: Entry4? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // entry is not wrapped in Adapters.nullable, unlike the optional fields elsewhere, so it
        // is treated as required.
        0 -> entry = Adapters.obj(FeatureResultAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If entry never appears, !! throws NullPointerException.
    return EntryData(entry!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryData) {
    writer.name("entry")
    Adapters.obj(FeatureResultAdapter, true).toJson(writer, customScalarAdapters, value.entry)
  }
}
