/*
 * Converts the password-reset screen's arguments to and from a navigation Bundle, keeping the
 * address under the key "email"; reading is strict, so a Bundle without that key throws instead of
 * giving arguments.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the password-reset screen: the address the reset email goes to. */
data class PasswordResetFragmentArgs(@JvmField val email: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordResetFragmentArgs {
            bundle.setClassLoader(PasswordResetFragmentArgs::class.java.classLoader)
            // A stored null counts as missing, so an "email" entry put there as null also throws.
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            return PasswordResetFragmentArgs(email)
        }
    }
}
