/*
 * Maps a UserDocument2 object with an id, a list of attachments and a list of links to and from
 * JSON. Attachments go through FileAttachmentAdapter and links through ApprovalStatusAdapter, each
 * inside a non-nullable list adapter. fromJson collects all three in one selectName loop and then
 * builds the document.
 */
package app.graphql.adapter

import app.graphql.UserDocument2
import app.graphql.UserDocumentAttachment2
import app.graphql.UserDocumentLink
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object UserDocumentAdapter2 : Adapter<UserDocument2> {
  val FIELD_NAMES = listOf("id", "userDocumentAttachments", "userDocumentLinks")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDocument2 {
    var id: String? = null
    var userDocumentAttachments: List<UserDocumentAttachment2>? = null
    // Links are parsed by ApprovalStatusAdapter into UserDocumentLink items.
    var userDocumentLinks: List<UserDocumentLink>? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // An empty attachments array gives an empty list, but the array itself must be present, as
        // the !! below requires.
        1 -> userDocumentAttachments = FileAttachmentAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        2 -> userDocumentLinks = ApprovalStatusAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The constructor takes attachments, then links, then id, which differs from the FIELD_NAMES
    // order, so the arguments are passed by position in that order; each list is copied into an
    // ArrayList.
    return UserDocument2(ArrayList(userDocumentAttachments!!), ArrayList(userDocumentLinks!!), id!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserDocument2,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("userDocumentAttachments")
    FileAttachmentAdapter.obj(false).list().toJson(writer, customScalarAdapters, (value.userDocumentAttachments as List<UserDocumentAttachment2>))
    writer.name("userDocumentLinks")
    ApprovalStatusAdapter.obj(false).list().toJson(writer, customScalarAdapters, (value.userDocumentLinks as List<UserDocumentLink>))
  }
}
