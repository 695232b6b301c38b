package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.MobileBranding
import app.json.JsonReader
import app.json.JsonWriter

/**
 * Same shape as the MessageLog adapter but builds MobileBranding. It handles object members only,
 * and "enabled" must be present or the assertion throws.
 */
public object EnabledFlagResultAdapter: Adapter<MobileBranding> {
  public val RESPONSE_NAMES: List<String> = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileBranding {
    var enabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MobileBranding(
      enabled = enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MobileBranding
  ) {
    writer.name("enabled")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
