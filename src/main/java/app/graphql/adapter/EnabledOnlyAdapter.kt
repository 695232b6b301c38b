/*
 * Reads and writes EnvoyDebugSettings (AppDebugSettings imported under that alias) as a JSON
 * object with one boolean field, enabled. Its body matches EnabledAdapter2 field for field; only
 * the type it produces differs.
 */
package app.graphql.adapter

import app.graphql.AppDebugSettings as EnvoyDebugSettings
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object EnabledOnlyAdapter : Adapter<EnvoyDebugSettings> {
  val RESPONSE_NAMES: List<String> = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnvoyDebugSettings {
    var enabled: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // enabled is required, so a missing field makes the !! throw and no default setting is
    // produced.
    return EnvoyDebugSettings(
      enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnvoyDebugSettings) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
