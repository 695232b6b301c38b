/*
 * Converts HealthCheckVerification to and from a JSON object with a single boolean field, enabled.
 */
package app.graphql.adapter

import app.graphql.HealthCheckVerification
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter3 : Adapter<HealthCheckVerification> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HealthCheckVerification {
    var enabled: Boolean? = null

    // Reading continues while the next name is enabled and stops at the end of the object.
    while (reader.selectName(FIELD_NAMES) == 0) {
      enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
    }
    // A missing enabled key leaves null and !! throws, so the flag is required.
    return HealthCheckVerification(enabled!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HealthCheckVerification,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }

  val FIELD_NAMES: List<String> = listOf("enabled")
}
