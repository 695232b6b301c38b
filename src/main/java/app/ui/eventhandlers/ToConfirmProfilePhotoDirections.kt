/*
 * Navigation action to the confirm profile photo destination, carrying one required photo Uri as
 * its only argument; equality and hashing follow that Uri.
 */
package app.ui.eventhandlers

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import java.io.Serializable

class ToConfirmProfilePhotoDirections(val photoUri: Uri) : NavDirections {

    override val actionId: Int
        get() = R.id.to_confirm_profile_photo_directions

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // android.net.Uri implements Parcelable, so the Uri goes into the bundle with
            // putParcelable under the key photoUri, which the destination must read back.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("photoUri", photoUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("photoUri", photoUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum."))
            }
            return result
        }

    override fun hashCode(): Int = photoUri.hashCode()

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ToConfirmProfilePhotoDirections -> false
        photoUri != other.photoUri -> false
        else -> true
    }

    /**
     * The text names the source and target fragments of the action, not this class.
     */
    override fun toString(): String = "ActionAddProfilePhotoFragmentToConfirmProfilePhotoFragment(photoUri=".plus(photoUri)
        .plus(")")

}
