package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.UserDocumentAttachment2

internal object FileAttachmentAdapter : Adapter<UserDocumentAttachment2> {
  /**
   * Index 0 is id and index 1 is fileUrl in fromJson, so reordering this list swaps the two
   * strings.
   */
  val FIELD_NAMES = listOf("id", "fileUrl")
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): UserDocumentAttachment2 {
    var id: String? = null
    var fileUrl: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.stringAdapter.fromJson(
          reader,
          customScalarAdapters
        )
        1 -> fileUrl = Adapters.stringAdapter.fromJson(
          reader,
          customScalarAdapters
        )
        else -> break@loop
      }
    }
    // Both strings are required; either being absent makes !! throw.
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
    // Fields are written in the same order they are listed in FIELD_NAMES.
    writer.name("id")
    Adapters.stringAdapter.toJson(
      writer,
      customScalarAdapters,
      value.id
    )
    writer.name("fileUrl")
    Adapters.stringAdapter.toJson(
      writer,
      customScalarAdapters,
      value.fileUrl
    )
  }
}
