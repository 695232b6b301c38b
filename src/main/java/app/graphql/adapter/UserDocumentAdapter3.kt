/*
 * Converts one user-document entry between JSON and UserDocumentList. Of its four string fields,
 * "title" and "userDocumentTemplateId" are required, while "documentApprovalStatusForLocation" and
 * "userDocumentId" may be null or absent. fromJson reads them in any order into locals and checks
 * the required ones only when it builds the value; toJson writes all four in list order, using the
 * nullable string adapter for just the optional ones.
 */
package app.graphql.adapter

import app.graphql.UserDocumentList
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserDocumentAdapter3 : Adapter<UserDocumentList> {
  /**
   * Indices 0 to 3 here drive the when branches, so the list order and the branch numbers must
   * change together.
   */
  private val responseNames = listOf("documentApprovalStatusForLocation", "title", "userDocumentId", "userDocumentTemplateId")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): UserDocumentList {
    var documentApprovalStatusForLocation: String? = null
    var title: String? = null
    var userDocumentId: String? = null
    var userDocumentTemplateId: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> documentApprovalStatusForLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The required fields use StringAdapter and the optional ones NullableStringAdapter;
        // swapping them would change which fields accept JSON null.
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> userDocumentId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> userDocumentTemplateId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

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
    writer.name("documentApprovalStatusForLocation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentApprovalStatusForLocation)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("userDocumentId")
    // Null optional fields are written as JSON null, so all four keys always appear.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.userDocumentId)
    writer.name("userDocumentTemplateId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userDocumentTemplateId)
  }
}
