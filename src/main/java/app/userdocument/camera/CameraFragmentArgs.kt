/*
 * Holds the camera screen's navigation argument, a document type string, and reads it from a
 * Bundle.
 */
package app.userdocument.camera

import android.os.Bundle
import androidx.navigation.NavArgs

data class CameraFragmentArgs(val documentType: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraFragmentArgs {
            // The class loader is set before reading, so bundle values unparcel with this app's
            // classes.
            bundle.classLoader = CameraFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("documentType")) {
                throw IllegalArgumentException("Required argument \"documentType\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but mapped to null fails here, with a different message from
            // the missing-key error above.
            val documentType = bundle.getString("documentType") ?: throw IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.")
            return CameraFragmentArgs(documentType)
        }
    }
}
