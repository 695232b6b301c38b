/*
 * Carries one Uri under the key "photoUri"; toBundle writes that key and fromBundle reads it back.
 */
package profilephoto

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** The photo confirmation screen's navigation argument: the photo to confirm ("photoUri"). */
data class ConfirmProfilePhotoFragmentArgs(val photoUri: Uri) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("photoUri", photoUri) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmProfilePhotoFragmentArgs {
            // The class loader is set before reading, so the Uri can be unparcelled from the
            // bundle.
            bundle.setClassLoader(ConfirmProfilePhotoFragmentArgs::class.java.classLoader)
            // A missing key and a null value both throw IllegalArgumentException, since the
            // argument has no default.
            require(bundle.containsKey("photoUri")) { "Required argument \"photoUri\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val photoUri = bundle.getParcelable<Uri>("photoUri")
                ?: throw IllegalArgumentException("Argument \"photoUri\" is marked as non-null but was passed a null value.")
            return ConfirmProfilePhotoFragmentArgs(photoUri)
        }
    }
}
