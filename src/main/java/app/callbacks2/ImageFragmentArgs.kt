/*
 * Reads the one required navigation argument, imageUrl, from a Bundle. Both a missing key and a
 * null value throw IllegalArgumentException.
 */
package app.callbacks2

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of ImageFragment.
 */
data class ImageFragmentArgs(
    /**
     * Required argument
     */
    val imageUrl: String,
) : NavArgs {
    companion object {
        /**
         * Lets Java callers write ImageFragmentArgs.fromBundle(bundle).
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageFragmentArgs {
            // The bundle's class loader is set to this class's loader before the key is checked.
            val __imageUrl: String?
            if (bundle.apply { classLoader = ImageFragmentArgs::class.java.classLoader }.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl")
                if (__imageUrl == null) {
                    throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue")
            }
            // At this point __imageUrl is known to be non-null.
            return ImageFragmentArgs(__imageUrl)
        }
    }
}
