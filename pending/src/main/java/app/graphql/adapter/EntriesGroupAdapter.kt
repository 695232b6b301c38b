package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.Entry3
import app.graphql.MeEntries
import app.json.JsonReader
import app.json.JsonWriter

public object EntriesGroupAdapter: Adapter<MeEntries> {
  /**
   * Order fixes the branch numbers: 0 is id and 1 is entries.
   */
  public val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "entries",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeEntries {
    var id: String? = null
    var entries: List<Entry3>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        // Entries use VisitorSessionAdapter with the false flag, matched in toJson. One entry
        // lacking a required field makes the whole read throw.
        1 -> entries = Adapters.list(Adapters.typed(VisitorSessionAdapter,
            false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MeEntries(
      id = id!!,
      entries = entries!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MeEntries
  ) {
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("entries")
    Adapters.list(Adapters.typed(VisitorSessionAdapter,
        false)).toJson(writer, customScalarAdapters, value.entries)
  }
}
