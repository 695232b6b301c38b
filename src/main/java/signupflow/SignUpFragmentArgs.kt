/*
 * Moves the sign-up screen's one argument between a Bundle and a typed object: toBundle writes it
 * under "email", and fromBundle reads it back or throws.
 */
package signupflow

import android.os.Bundle
import androidx.navigation.NavArgs

/** The sign-up screen's navigation argument: the e-mail address the user entered ("email"). */
data class SignUpFragmentArgs(val email: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            bundle.setClassLoader(SignUpFragmentArgs::class.java.classLoader)
            // A present key holding null passes this check and fails on the next step.
            require(bundle.containsKey("email")) { "Required argument \"email\" is missing and does not have an android:defaultValue" }
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            return SignUpFragmentArgs(email)
        }
    }
}
