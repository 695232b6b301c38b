package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.MessageLog
import app.json.JsonReader
import app.json.JsonWriter

/**
 * Reads and writes only the members of an object; the caller opens and closes it. A missing
 * "enabled" key throws on the non-null assertion.
 */
public object EnabledFlagAdapter6: Adapter<MessageLog> {
  public val RESPONSE_NAMES: List<String> = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageLog {
    var enabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return MessageLog(
      enabled = enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MessageLog
  ) {
    writer.name("enabled")
    Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
