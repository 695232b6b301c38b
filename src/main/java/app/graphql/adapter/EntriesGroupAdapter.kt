/*
 * Reads and writes an object made of an id and an entries array, producing MeEntries. Each entry
 * is parsed and written by VisitorSessionAdapter.
 */
package app.graphql.adapter

import app.graphql.Entry3
import app.graphql.MeEntries
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object EntriesGroupAdapter: Adapter<MeEntries> {
  /**
   * In the when below, index 0 selects id and index 1 selects entries.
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
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each array element is a nested object, read by VisitorSessionAdapter through an
        // unbuffered obj wrapper.
        1 -> entries = VisitorSessionAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required. entries is copied into a new ArrayList, so an empty array yields
    // an empty list that is not null.
    return MeEntries(
      id!!,
      ArrayList(entries!!)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MeEntries
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // Fields are written in the same order as RESPONSE_NAMES: id first, then entries.
    writer.name("entries")
    VisitorSessionAdapter.obj(false).list().toJson(writer, customScalarAdapters, (value.entries as List<Entry3>))
  }
}
