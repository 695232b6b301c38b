/*
 * Reads and writes a UserDocumentList entry with four string keys. fromJson collects each key into
 * a local, in whatever order the JSON gives them, and then builds the entry, while toJson writes
 * the four keys in responseKeys order. Two of the keys are required and two may be null.
 */
package app.graphql.fragment

import app.graphql.UserDocumentList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object UserDocumentAdapter: Adapter<UserDocumentList> {
  public val responseKeys: List<String> = listOf("documentApprovalStatusForLocation",
      "title",
      "userDocumentId",
      "userDocumentTemplateId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserDocumentList {
    var documentApprovalStatusForLocation: String? = null
    var title: String? = null
    var userDocumentId: String? = null
    var userDocumentTemplateId: String? = null
    while(true) {
      when(reader.selectName(responseKeys)) {
        // Indexes 0 and 2 use the nullable adapter, so a JSON null for the approval status or the
        // document id is kept as null.
        0 -> documentApprovalStatusForLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> userDocumentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> userDocumentTemplateId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // title and userDocumentTemplateId must be present, because if either stayed null, !! throws
    // NullPointerException and no entry is returned.
    return UserDocumentList(
      documentApprovalStatusForLocation = documentApprovalStatusForLocation,
      title = title!!,
      userDocumentId = userDocumentId,
      userDocumentTemplateId = userDocumentTemplateId!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserDocumentList,
  ) {
    // Nullable fields are still written, with a JSON null value when empty, so every output has
    // all four keys.
    writer.name("documentApprovalStatusForLocation")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.documentApprovalStatusForLocation)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("userDocumentId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userDocumentId)
    writer.name("userDocumentTemplateId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userDocumentTemplateId)
  }
}
