/*
 * Reads and writes an object with a single required "enabled" boolean as Editing.
 */
package app.graphql.adapter

import app.graphql.Editing
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter15 : Adapter<Editing> {
  private val responseNames = listOf("enabled")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Editing {
    var enabled: Boolean? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // BooleanAdapter expects a JSON boolean here; if the key never appears the local stays
        // null.
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Editing(
      enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Editing,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
