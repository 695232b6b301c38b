/*
 * Builds an Entry from its __typename plus an EntryFragment parsed from the same JSON object, and
 * writes both back into one object.
 */
package app.graphql.adapter

import app.graphql.Entry
import app.graphql.fragment.EntryFragment
import app.graphql.fragment.VisitDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedNodeAdapter8 : Adapter<Entry> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entry {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Read the same object again for the fragment's fields
    reader.rewind()
    // The rewind above only works if the reader holds the object buffered;
    // VisitDataAdapter.fromReader then reads the full field set from the start.
    val entryFragment: EntryFragment = VisitDataAdapter.fromReader(reader, customScalarAdapters)
    // typename!! throws if __typename was absent; the fragment is used as returned.
    return Entry(
        __typename = typename!!,
        entryFragment = entryFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Entry
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields go into the same object right after __typename instead of into a
    // nested one.
    VisitDataAdapter.write(writer, customScalarAdapters, value.entryFragment)
  }
}
