package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.UserDocumentLink

/**
 * Unlike the other single-field adapters, approvalStatus is optional. It is passed on without !!,
 * so a missing key leaves it null.
 */
object ApprovalStatusAdapter : a_2<UserDocumentLink> {
  val FIELD_NAMES: List<String> = listOf("approvalStatus")

  override fun a(reader: d, customScalarAdapters: A_2):
      UserDocumentLink {
    var approvalStatus: String? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> approvalStatus = c_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserDocumentLink(
      approvalStatus = approvalStatus
    )
  }

  override fun b(writer: e_2, customScalarAdapters: A_2,
      value: UserDocumentLink) {
    writer.y("approvalStatus")
    c_2.i.b(writer, customScalarAdapters, value.approvalStatus)
  }
}
