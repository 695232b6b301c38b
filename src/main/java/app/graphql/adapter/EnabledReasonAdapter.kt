/*
 * Converts CreateOutcome2 to and from a JSON object with a boolean enabled and a nested reason
 * object. The nested object goes through SessionMetadataAdapter wrapped in obj(true), which
 * buffers it so that adapter may rewind over its fields. Both fields must be present.
 */
package app.graphql.adapter

import app.graphql.CreateOutcome2
import app.graphql.VirtualFrontDeskSessionMetadata
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object EnabledReasonAdapter : Adapter<CreateOutcome2> {
  val RESPONSE_NAMES: List<String> = listOf("enabled", "reason")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOutcome2 {
    var enabled: Boolean? = null
    var reason: VirtualFrontDeskSessionMetadata? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Reading reason consumes the whole nested object, so the loop resumes at the next sibling
        // field.
        1 -> reason = SessionMetadataAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either field is absent, its !! throws, even when enabled is false.
    return CreateOutcome2(
      enabled = enabled!!,
      reason = reason!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOutcome2) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("reason")
    SessionMetadataAdapter.obj(true).toJson(writer, customScalarAdapters, value.reason)
  }
}
