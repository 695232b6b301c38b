/*
 * Converts EntryData to and from an object whose sole required field "entry" is itself an object,
 * handled by FeatureResultAdapter.
 */
package app.graphql.adapter

import app.graphql.Entry4
import app.graphql.EntryData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EntryAdapter : Adapter<EntryData> {
  val RESPONSE_NAMES = listOf("entry")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntryData {
    var entry: Entry4? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) reads the nested object into a buffer before FeatureResultAdapter parses it,
        // so that adapter can rewind over it.
        0 -> entry = FeatureResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws NullPointerException if entry never appeared in the object.
    return EntryData(entry!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntryData) {
    writer.name("entry")
    FeatureResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.entry)
  }
}
