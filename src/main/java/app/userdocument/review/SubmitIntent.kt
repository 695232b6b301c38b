/*
 * Review intent asking to submit a document built from a template, with an optional existing
 * documentId, its attachments and its input fields. equals is still data-class generated over the
 * same four properties, so intents that are equal still hash alike.
 */
package app.userdocument.review

import com.mireno.app.ui.models.UserDocumentAttachment
import com.mireno.app.ui.models.UserDocumentInputField

data class SubmitIntent(
  val templateId: String,
  val documentId: String?,
  val attachments: List<UserDocumentAttachment>,
  val inputField: List<UserDocumentInputField>
) : ReviewIntent() {

  // hashed and printed with attachments first
  override fun hashCode(): Int {
    var result = attachments.hashCode()
    result = result * 31 + templateId.hashCode()
    // A null documentId adds 0 to the hash.
    result = result * 31 + (documentId?.hashCode() ?: 0)
    return result * 31 + inputField.hashCode()
  }

  override fun toString(): String =
    "SubmitIntent(attachments=$attachments, templateId=$templateId, documentId=$documentId, inputField=$inputField)"
}
