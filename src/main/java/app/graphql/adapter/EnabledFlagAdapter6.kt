/*
 * Maps a JSON object holding a single boolean enabled field to a MessageLog and back.
 */
package app.graphql.adapter

import app.graphql.MessageLog
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object EnabledFlagAdapter6: Adapter<MessageLog> {
  public val RESPONSE_NAMES: List<String> = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageLog {
    // The value starts as null so the code can tell an absent key apart from an explicit false.
    var enabled: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // enabled is required. A missing key or a JSON null fails at the !!, while false is kept as a
    // real value.
    return MessageLog(
      enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MessageLog
  ) {
    // This writes a bare name and value pair. The enclosing adapter must open and close the
    // object.
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
