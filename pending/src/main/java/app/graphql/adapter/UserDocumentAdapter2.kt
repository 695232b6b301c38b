package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.UserDocument2
import app.graphql.UserDocumentAttachment2

object UserDocumentAdapter2 : Adapter<UserDocument2> {
  /**
   * This order fixes the indices 0 to 2 used in fromJson.
   */
  val FIELD_NAMES = listOf("id", "userDocumentAttachments", "userDocumentLinks")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDocument2 {
    var id: String? = null
    var userDocumentAttachments: List<UserDocumentAttachment2>? = null
    // Links are parsed by ApprovalStatusAdapter into ApprovalStatus items.
    var userDocumentLinks: List<ApprovalStatus>? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        1 -> userDocumentAttachments = Adapters.list(Adapters.obj(FileAttachmentAdapter, false)).fromJson(reader, customScalarAdapters)
        2 -> userDocumentLinks = Adapters.list(Adapters.obj(ApprovalStatusAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // All three fields are required. An empty list is accepted, but a missing one makes !! throw.
    return UserDocument2(
      id = id!!,
      userDocumentAttachments = userDocumentAttachments!!,
      userDocumentLinks = userDocumentLinks!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserDocument2,
  ) {
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("userDocumentAttachments")
    // Lists are written with the same element adapters used for reading.
    Adapters.list(Adapters.obj(FileAttachmentAdapter, false)).toJson(writer, customScalarAdapters, value.userDocumentAttachments)
    writer.name("userDocumentLinks")
    Adapters.list(Adapters.obj(ApprovalStatusAdapter, false)).toJson(writer, customScalarAdapters, value.userDocumentLinks)
  }
}
