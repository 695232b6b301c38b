/*
 * Navigation action from the review screen to the attachment screen, carrying one attachment under
 * the "attachment" key. The arguments bundle is rebuilt on every read, and the put method is
 * chosen by the attachment class's type.
 */
package app.userdocument.review

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import com.mireno.app.ui.models.UserDocumentAttachment
import java.io.Serializable

data class ReviewToAttachmentDirections(val attachment: UserDocumentAttachment) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check tests the declared class, not the instance, so every call takes the same
            // branch; Parcelable wins when the class implements both.
            if (Parcelable::class.java.isAssignableFrom(UserDocumentAttachment::class.java)) {
                result.putParcelable("attachment", this.attachment)
            } else if (Serializable::class.java.isAssignableFrom(UserDocumentAttachment::class.java)) {
                result.putSerializable("attachment", this.attachment as Serializable)
            } else {
                // Reached only if the class implements neither interface; reading arguments then
                // fails and no bundle is returned.
                throw UnsupportedOperationException(UserDocumentAttachment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_review_to_attachment

    /**
     * The printed name differs from the class name, so log lines show the navigation action's
     * name.
     */
    override fun toString(): String = "ActionReviewFragmentToAttachmentFragment(attachment=$attachment)"
}
