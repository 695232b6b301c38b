/*
 * Pairs a file string with a userDocumentTemplateAttachmentId. Two instances are equal, and hash
 * alike, only when both strings match.
 */
package app.schema

class DocumentAttachmentSignedBlob(
  val file: String,
  val userDocumentTemplateAttachmentId: String,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is DocumentAttachmentSignedBlob) return false
    if (file != other.file) return false
    if (userDocumentTemplateAttachmentId != other.userDocumentTemplateAttachmentId) return false
    return true
  }

  /**
   * For example, a file hash of 1 and an id hash of 2 give 1*31+2 = 33.
   */
  override fun hashCode(): Int {
    var result = file.hashCode()
    result = result * 31 + userDocumentTemplateAttachmentId.hashCode()
    return result
  }

  override fun toString(): String =
      "DocumentAttachmentSignedBlob(file=$file, userDocumentTemplateAttachmentId=$userDocumentTemplateAttachmentId)"
}
