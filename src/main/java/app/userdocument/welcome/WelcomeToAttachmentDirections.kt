/*
 * Navigation directions from the welcome screen to the attachment screen that carry one
 * UserDocumentAttachment. Each read of arguments builds a new Bundle with the attachment under the
 * key "attachment". Equality and hash depend only on the attachment, so directions built from
 * equal attachments are interchangeable.
 */
package app.userdocument.welcome

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import com.mireno.app.ui.models.UserDocumentAttachment
import java.io.Serializable

public class WelcomeToAttachmentDirections(
  public val attachment: UserDocumentAttachment
) : NavDirections {
  override public val actionId: Int = R.id.action_welcomeFragment_to_attachmentFragment

  override public val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a class that implements both interfaces is stored as
      // Parcelable. A class that implements neither makes reading arguments throw
      // UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(UserDocumentAttachment::class.java)) {
        result.putParcelable("attachment", this.attachment as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(UserDocumentAttachment::class.java)) {
        result.putSerializable("attachment", this.attachment as Serializable)
      } else {
        throw UnsupportedOperationException(UserDocumentAttachment::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override public fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WelcomeToAttachmentDirections) return false
    if (this.attachment != other.attachment) return false
    return true
  }

  override public fun hashCode(): Int = this.attachment.hashCode()

  /**
   * The text names the navigation action, not this class.
   */
  override public fun toString(): String = "ActionWelcomeFragmentToAttachmentFragment(attachment=" +
       "${this.attachment})"
}
