/*
 * Reads and writes EnabledState, a required enabled boolean paired with a required reason object
 * handled by SessionMetadataAdapter2.
 */
package app.graphql.adapter

import app.graphql.EnabledState
import app.graphql.VirtualFrontDeskReason
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object ReasonedToggleAdapter : Adapter<EnabledState> {
  private val RESPONSE_NAMES = listOf(
      "enabled",
      "reason"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnabledState {
    var enabled: Boolean? = null
    var reason: VirtualFrontDeskReason? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // reason is read through obj(true), which buffers the whole nested object in memory before
        // SessionMetadataAdapter2 parses it, giving that adapter a reader that can be replayed.
        1 -> reason = SessionMetadataAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both !! checks throw if either key was absent, so a response with enabled but no reason
    // still fails.
    return EnabledState(
        enabled = enabled!!,
        reason = reason!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EnabledState
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("reason")
    // Uses the same obj(true) wrapping as fromJson.
    SessionMetadataAdapter2.obj(true).toJson(writer, customScalarAdapters, value.reason)
  }
}
