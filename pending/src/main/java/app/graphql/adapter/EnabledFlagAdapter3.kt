package app.graphql.adapter

import app.graphql.HealthCheckVerification
import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

object EnabledFlagAdapter3 : Adapter<HealthCheckVerification> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HealthCheckVerification {
    var enabled: Boolean? = null

    // A missing enabled key throws at enabled!! instead of defaulting to false.
    while (reader.selectName(FIELD_NAMES) == 0) {
      enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
    }
    return HealthCheckVerification(enabled = enabled!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HealthCheckVerification,
  ) {
    // Only this name/value pair is written, with no enclosing object.
    writer.name("enabled")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }

  val FIELD_NAMES: List<String> = listOf("enabled")
}
