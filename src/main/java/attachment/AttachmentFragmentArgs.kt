/*
 * Rebuilds the attachment fragment's single argument from a Bundle by reading the key
 * "attachment". It is the read side of the Bundle built by ActionAttachmentFragmentSelf. A missing
 * key and a null value both throw IllegalArgumentException, each with its own message.
 */
package attachment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.app.ui.models.UserDocumentAttachment
import java.io.Serializable

data class AttachmentFragmentArgs(val attachment: UserDocumentAttachment) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttachmentFragmentArgs {
            // Bundle contents are unparcelled lazily, and this class loader is what lets the app's
            // own attachment class be found.
            bundle.classLoader = AttachmentFragmentArgs::class.java.classLoader
            val attachment = when {
                bundle.containsKey("attachment") -> {
                    if (Parcelable::class.java.isAssignableFrom(UserDocumentAttachment::class.java) || Serializable::class.java.isAssignableFrom(UserDocumentAttachment::class.java)) {
                        // A key that is present but holds null ends up here, not in the
                        // missing-key branch.
                        bundle.get("attachment") as UserDocumentAttachment? ?: throw IllegalArgumentException("Argument \"attachment\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(UserDocumentAttachment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
                else -> throw IllegalArgumentException("Required argument \"attachment\" is missing and does not have an android:defaultValue")
            }
            return AttachmentFragmentArgs(attachment)
        }
    }
}
