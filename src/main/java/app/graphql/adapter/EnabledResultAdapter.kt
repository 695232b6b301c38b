/*
 * Maps a JSON object with a single boolean enabled field to SchedulingLimitsSetting and writes it
 * back.
 */
package app.graphql.adapter

import app.graphql.SchedulingLimitsSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object EnabledResultAdapter : Adapter<SchedulingLimitsSetting> {
  private val RESPONSE_NAMES = listOf(
      "enabled"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SchedulingLimitsSetting {
    var enabled: Boolean? = null
    // Loops until selectName returns an index outside RESPONSE_NAMES; a repeated enabled key
    // overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // enabled!! throws when the key was absent or null, so a response lacking it fails to parse.
    return SchedulingLimitsSetting(
        enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SchedulingLimitsSetting
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
