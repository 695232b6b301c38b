package app.graphql.adapter

import app.graphql.MarkAnnouncementAsSeenResult
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * This has the same message/success shape as MessageSuccessResultAdapter but builds
 * MarkAnnouncementAsSeenResult. Both fields are required.
 */
object MessageSuccessPayloadAdapter : Adapter<MarkAnnouncementAsSeenResult> {
  private val FIELD_NAMES = listOf("message", "success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAnnouncementAsSeenResult {
    var __message: String? = null
    var __success: Boolean? = null

    // Branch numbers follow the FIELD_NAMES order. A repeated key keeps the last value read.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __message = Adapters.string.fromJson(reader, customScalarAdapters)
        1 -> __success = Adapters.boolean.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing message or success throws NullPointerException.
    return MarkAnnouncementAsSeenResult(
        message = __message!!,
        success = __success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAnnouncementAsSeenResult) {
    writer.name("message")
    Adapters.string.toJson(writer, customScalarAdapters, value.message)
    writer.name("success")
    Adapters.boolean.toJson(writer, customScalarAdapters, value.success)
  }
}
