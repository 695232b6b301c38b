/*
 * Navigation arguments for the confirmation screen, read from a bundle under the keys email and
 * url.
 */
package app.deeplink

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmationFragmentArgs(val email: String?, val url: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationFragmentArgs {
            // The class loader is set before any read, so the bundle contents unpack with this
            // class's loader.
            bundle.setClassLoader(ConfirmationFragmentArgs::class.java.classLoader)
            var url: String? = null
            var email: String? = null
            // An absent key leaves its field null, and a key that is present can still hold a null
            // string.
            if (bundle.containsKey("email")) {
                email = bundle.getString("email")
            }

            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
            }

            return ConfirmationFragmentArgs(email, url)
        }
    }
}
