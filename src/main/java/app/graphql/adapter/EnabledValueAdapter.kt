/*
 * Maps the maintenance-state object, which carries only a required enabled boolean, to
 * UnderMaintenance and writes it back under the same key.
 */
package app.graphql.adapter

import app.graphql.UnderMaintenance
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledValueAdapter : Adapter<UnderMaintenance> {
  val FIELD_NAMES: List<String> = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnderMaintenance {
    var enabled: Boolean? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The flag is passed by position. If the response lacked enabled, the !! throws here instead
    // of defaulting to false.
    return UnderMaintenance(
      enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UnderMaintenance) {
    // No beginObject is written here; the braces come from the caller or an obj wrapper.
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
