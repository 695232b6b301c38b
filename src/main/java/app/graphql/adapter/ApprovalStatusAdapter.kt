/*
 * Converts a JSON object holding one approvalStatus string into a UserDocumentLink and back.
 * fromJson collects the field by name and builds the object after the loop. toJson writes the same
 * key and value only, so the enclosing braces come from the caller or an obj wrapper.
 */
package app.graphql.adapter

import app.graphql.UserDocumentLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ApprovalStatusAdapter : Adapter<UserDocumentLink> {
  val FIELD_NAMES: List<String> = listOf("approvalStatus")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserDocumentLink {
    var approvalStatus: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // A missing key and a JSON null both leave approvalStatus null, which the constructor
        // accepts as is.
        0 -> approvalStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserDocumentLink(
      approvalStatus = approvalStatus
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: UserDocumentLink) {
    writer.name("approvalStatus")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.approvalStatus)
  }
}
