/*
 * A navigation action that carries one UserDocumentAttachment, using the action id
 * action_attachment_fragment_self; arguments builds a new Bundle on each read and stores the
 * attachment under the key "attachment", which AttachmentFragmentArgs.fromBundle reads back.
 */
package attachment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import com.mireno.app.ui.models.UserDocumentAttachment
import java.io.Serializable

data class ActionAttachmentFragmentSelf(val attachment: UserDocumentAttachment) : NavDirections {
    override val actionId: Int
        get() = R.id.action_attachment_fragment_self

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not the value, so every call takes the same
            // branch, and Parcelable wins if the class is both.
            if (Parcelable::class.java.isAssignableFrom(UserDocumentAttachment::class.java)) {
                result.putParcelable("attachment", this.attachment as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UserDocumentAttachment::class.java)) {
                result.putSerializable("attachment", this.attachment as Serializable)
            } else {
                throw UnsupportedOperationException(UserDocumentAttachment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
