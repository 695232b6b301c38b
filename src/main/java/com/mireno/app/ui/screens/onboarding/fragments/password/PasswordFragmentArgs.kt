/*
 * Reads the password screen's navigation arguments from a Bundle, defaulting mode to ONBOARDING
 * and email and password to null when their keys are absent.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

internal data class PasswordFragmentArgs(
    @JvmField val mode: PasswordFragment.Mode,
    @JvmField val email: String?,
    @JvmField val password: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordFragmentArgs {
            val mode: PasswordFragment.Mode
            // Lets the bundle resolve the app's own classes, such as Mode, when unparcelling.
            bundle.setClassLoader(PasswordFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("mode")) {
                // Mode is an enum and so Serializable, so this check passes for it.
                if (!Parcelable::class.java.isAssignableFrom(PasswordFragment.Mode::class.java) &&
                    !Serializable::class.java.isAssignableFrom(
                        PasswordFragment.Mode::class.java
                    )
                ) {
                    throw UnsupportedOperationException(PasswordFragment.Mode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null fails here instead of falling back to the default.
                mode = bundle.get("mode") as PasswordFragment.Mode? ?: throw IllegalArgumentException(
                    "Argument \"mode\" is marked as non-null but was passed a null value."
                )
            } else {
                mode = PasswordFragment.Mode.ONBOARDING
            }
            // getString also yields null when the stored value is not a string.
            return PasswordFragmentArgs(
                mode = mode,
                email = if (bundle.containsKey("email")) bundle.getString("email") else null,
                password = if (bundle.containsKey("password")) bundle.getString("password") else null
            )
        }
    }
}
