/*
 * Converts a JSON object with a single enabled boolean into DoorsState and writes it back under
 * the same name.
 */
package app.graphql.adapter

import app.graphql.DoorsState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledSettingAdapter4 : Adapter<DoorsState> {
  private val FIELD_NAMES = listOf("enabled")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DoorsState {
    var __enabled: Boolean? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // BooleanAdapter reads a JSON boolean into __enabled, and the loop continues until
        // selectName no longer reports index 0.
        0 -> __enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The value is passed positionally, and the !! throws when enabled never appeared in the
    // object.
    return DoorsState(
        __enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DoorsState) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
