/*
 * Reads the QR code screen's navigation arguments from a Bundle. Email is optional and is null
 * when the key is missing. Mode falls back to ONBOARDING when its key is absent.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class QrCodeFragmentArgs(
    val email: String?,
    val mode: QrCodeFragment.Mode
) : NavArgs {

    companion object {

        @JvmStatic fun fromBundle(bundle: Bundle): QrCodeFragmentArgs {
            // Sets the class loader so that the enum stored in the bundle can be deserialized with
            // this app's classes.
            bundle.setClassLoader(QrCodeFragmentArgs::class.java.classLoader)
            val email: String?
            if (bundle.containsKey("email")) {
                email = bundle.getString("email")
            } else {
                email = null
            }
            val mode: QrCodeFragment.Mode
            // Kotlin enums are Serializable, so for Mode the type check passes and the
            // UnsupportedOperationException branch is not reached.
            if (!bundle.containsKey("mode")) {
                mode = QrCodeFragment.Mode.ONBOARDING
            } else if (Parcelable::class.java.isAssignableFrom(QrCodeFragment.Mode::class.java) ||
                Serializable::class.java.isAssignableFrom(QrCodeFragment.Mode::class.java)
            ) {
                // A key that is present but holds null throws instead of falling back to the
                // ONBOARDING default.
                mode = bundle.get("mode") as QrCodeFragment.Mode? ?: throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(QrCodeFragment.Mode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return QrCodeFragmentArgs(email, mode)
        }
    }
}
