/*
 * Reads an Entry4 by first scanning the object for __typename, then rewinding so VisitDataAdapter
 * can parse the same object as the fragment's fields. Writing follows the same order: __typename
 * first, then the fragment writes its own fields into the same open object.
 */
package app.graphql.adapter

import app.graphql.Entry4
import app.graphql.fragment.VisitDataAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureResultAdapter : Adapter<Entry4> {
  val RESPONSE_NAMES = singletonList2("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entry4 {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the start of the object again.
    reader.rewind()
    // fromReader runs after the rewind, so it starts at the object's first field rather than where
    // the typename loop stopped.
    val entryFragment = VisitDataAdapter.fromReader(reader, customScalarAdapters)
    return Entry4(typename = typename!!, entryFragment = entryFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Entry4,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No name is written before this call, so the fragment's fields become siblings of __typename
    // rather than a nested object.
    VisitDataAdapter.write(writer, customScalarAdapters, value.entryFragment)
  }
}
