/*
 * Maps an object with string fields id and fileUrl to UserDocumentAttachment2 and back. fromJson
 * gathers both in a single name-selection loop. UserDocumentAdapter2 uses this adapter through a
 * list for each document's attachments.
 */
package app.graphql.adapter

import app.graphql.UserDocumentAttachment2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object FileAttachmentAdapter : Adapter<UserDocumentAttachment2> {
  val FIELD_NAMES = listOf("id", "fileUrl")
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): UserDocumentAttachment2 {
    var id: String? = null
    var fileUrl: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(
          reader,
          customScalarAdapters
        )
        1 -> fileUrl = StringAdapter.fromJson(
          reader,
          customScalarAdapters
        )
        else -> break@loop
      }
    }
    // Both fields are required: if either key is absent, its !! throws, so an attachment without a
    // fileUrl cannot be built.
    return UserDocumentAttachment2(
      id = id!!,
      fileUrl = fileUrl!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserDocumentAttachment2
  ) {
    // Fields are written in FIELD_NAMES order, id then fileUrl.
    writer.name("id")
    StringAdapter.toJson(
      writer,
      customScalarAdapters,
      value.id
    )
    writer.name("fileUrl")
    StringAdapter.toJson(
      writer,
      customScalarAdapters,
      value.fileUrl
    )
  }
}
