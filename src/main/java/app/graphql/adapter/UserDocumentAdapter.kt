/*
 * Converts UserDocumentList2 to and from a JSON object with four string fields, two of them
 * optional.
 */
package app.graphql.adapter

import app.graphql.UserDocumentList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UserDocumentAdapter : Adapter<UserDocumentList2> {
  /**
   * Indices 0 to 3 here match the when branches in fromJson; keep the two in the same order.
   */
  private val RESPONSE_NAMES = listOf(
      "documentApprovalStatusForLocation",
      "title",
      "userDocumentId",
      "userDocumentTemplateId"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDocumentList2 {
    var documentApprovalStatusForLocation: String? = null
    var title: String? = null
    var userDocumentId: String? = null
    var userDocumentTemplateId: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter accepts a JSON null, so documentApprovalStatusForLocation and
        // userDocumentId end up null whether the key is null or missing.
        0 -> documentApprovalStatusForLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // title and userDocumentTemplateId use StringAdapter and are later forced with !!.
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> userDocumentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> userDocumentTemplateId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only title and userDocumentTemplateId are checked; a response lacking either throws, while
    // the two nullable fields pass through as read.
    return UserDocumentList2(
        documentApprovalStatusForLocation = documentApprovalStatusForLocation,
        title = title!!,
        userDocumentId = userDocumentId,
        userDocumentTemplateId = userDocumentTemplateId!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserDocumentList2
  ) {
    // Nullable fields are always written, as an explicit null when the value is null, so a key
    // missing on input comes back out as null.
    writer.name("documentApprovalStatusForLocation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentApprovalStatusForLocation)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("userDocumentId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userDocumentId)
    writer.name("userDocumentTemplateId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userDocumentTemplateId)
  }
}
