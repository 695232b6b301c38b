/*
 * Converts the message and success fields of a JSON object into MarkAnnouncementAsSeenResult and
 * writes them back in the same order, message first.
 */
package app.graphql.adapter

import app.graphql.MarkAnnouncementAsSeenResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageSuccessPayloadAdapter : Adapter<MarkAnnouncementAsSeenResult> {
  /**
   * Index 0 maps to message and index 1 to success in the when below, so this list and those
   * branches have to stay in step.
   */
  private val FIELD_NAMES = listOf("message", "success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAnnouncementAsSeenResult {
    var __message: String? = null
    var __success: Boolean? = null

    while (true) {
      // Either key may come first, since each read fills only its own local.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __message = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required here: a result without message or without success throws through !!
    // rather than being returned partly filled.
    return MarkAnnouncementAsSeenResult(
        message = __message!!,
        success = __success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAnnouncementAsSeenResult) {
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
