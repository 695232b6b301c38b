/*
 * Reads a SignOutEntry by first taking "__typename" from the object. After rewinding,
 * VisitDataAdapter.fromReader reads the same object again for the fragment fields. toJson writes
 * the typename and then lets VisitDataAdapter.write add its fields into the same object. The
 * rewind needs a buffered reader, which SignOutEntryAdapter provides through obj(true).
 */
package app.graphql.adapter

import app.graphql.SignOutEntry
import app.graphql.fragment.VisitDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignOutTypedAdapter : Adapter<SignOutEntry> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SignOutEntry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from the start for the fragment's fields
    reader.rewind()
    val entryFragment = VisitDataAdapter.fromReader(reader, customScalarAdapters)
    // typename!! throws if no "__typename" key was seen before the rewind.
    return SignOutEntry(
        typename = typename!!,
        entryFragment = entryFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SignOutEntry,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's fields follow "__typename" inside the same object and get no object of their
    // own.
    VisitDataAdapter.write(writer, customScalarAdapters, value.entryFragment)
  }
}
