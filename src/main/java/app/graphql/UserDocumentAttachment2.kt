/*
 * Holds an attachment id and file URL, printed under the name UserDocumentAttachment.
 */
package app.graphql

data class UserDocumentAttachment2(val id: String, val fileUrl: String) {
  override fun toString(): String = "UserDocumentAttachment(id=$id, fileUrl=$fileUrl)"
}
