/*
 * Reads and writes ApprovalStatus2 as an object with one required string, status.
 */
package app.graphql.adapter

import app.graphql.ApprovalStatus2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StatusAdapter : Adapter<ApprovalStatus2> {
  val RESPONSE_NAMES = listOf("status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApprovalStatus2 {
    var status: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter is the non-null variant, so a JSON null for status is not accepted.
        0 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws when status never appeared in the object.
    return ApprovalStatus2(
        status = status!!
    )
  }

  /**
   * Writes the status pair into an object the caller has already begun.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ApprovalStatus2) {
    writer.name("status")
    StringAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
