package app.graphql.adapter

import app.graphql.DeleteWorkplaceGroupResult
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object MessageSuccessResultAdapter : Adapter<DeleteWorkplaceGroupResult> {
  /**
   * selectName returns the position in this list, and that position picks branch 0 or 1.
   * Reordering the list without the branches mixes up the fields.
   */
  private val FIELD_NAMES = listOf("message", "success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteWorkplaceGroupResult {
    var __message: String? = null
    var __success: Boolean? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __message = Adapters.string.fromJson(reader, customScalarAdapters)
        1 -> __success = Adapters.boolean.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, so a response missing either one throws NullPointerException.
    return DeleteWorkplaceGroupResult(
        message = __message!!,
        success = __success!!
    )
  }

  /**
   * Writes message before success, the same order as FIELD_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteWorkplaceGroupResult) {
    writer.name("message")
    Adapters.string.toJson(writer, customScalarAdapters, value.message)
    writer.name("success")
    Adapters.boolean.toJson(writer, customScalarAdapters, value.success)
  }
}
