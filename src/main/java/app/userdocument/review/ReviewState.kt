/*
 * Immutable, parcelable snapshot of the review screen: the next step to take and where to go, the
 * input field being edited and its value, a selected attachment, and any error. Default values
 * give TaskKind.BASE, AttachmentDestination.NONE and null everywhere else.
 */
package app.userdocument.review

import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.UserDocumentAttachment
import kotlinx.parcelize.Parcelize
import userdocument.state.AttachmentDestination

@Parcelize
data class ReviewState(
  val type: TaskKind = TaskKind.BASE,
  val destination: AttachmentDestination = AttachmentDestination.NONE,
  val inputFieldValue: String? = null,
  val inputFieldId: String? = null,
  val attachment: UserDocumentAttachment? = null,
  val error: StateError? = null
) : Parcelable
