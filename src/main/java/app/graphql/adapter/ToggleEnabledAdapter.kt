/*
 * Maps a JSON object with one boolean enabled field to ScanDeliveriesSetting and back.
 */
package app.graphql.adapter

import app.graphql.ScanDeliveriesSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ToggleEnabledAdapter : Adapter<ScanDeliveriesSetting> {
  private val RESPONSE_NAMES = listOf(
      "enabled"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScanDeliveriesSetting {
    var enabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Any result other than 0 ends the loop, so only the enabled key is taken from the object.
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Passed positionally; !! throws when enabled was never read.
    return ScanDeliveriesSetting(
        enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ScanDeliveriesSetting
  ) {
    // No begin or end object calls here; the caller frames the object.
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
