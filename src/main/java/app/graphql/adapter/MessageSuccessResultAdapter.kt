/*
 * Reads and writes DeleteWorkplaceGroupResult as a JSON object carrying a message string and a
 * success boolean, using the same field layout as MessageSuccessPayloadAdapter.
 */
package app.graphql.adapter

import app.graphql.DeleteWorkplaceGroupResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageSuccessResultAdapter : Adapter<DeleteWorkplaceGroupResult> {
  private val FIELD_NAMES = listOf("message", "success")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteWorkplaceGroupResult {
    var __message: String? = null
    var __success: Boolean? = null

    while (true) {
      // selectName gives the position of the matched key in FIELD_NAMES, for example 1 for
      // success, and the loop exits on any other result.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __message = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! turns a missing field into a NullPointerException, so message and success must both
    // be present.
    return DeleteWorkplaceGroupResult(
        message = __message!!,
        success = __success!!
    )
  }

  /**
   * Fields are written message first, then success, matching the order of FIELD_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteWorkplaceGroupResult) {
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
