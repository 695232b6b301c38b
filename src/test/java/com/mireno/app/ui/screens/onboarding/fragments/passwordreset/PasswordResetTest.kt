package com.mireno.app.ui.screens.onboarding.fragments.passwordreset

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * Password reset from the password step of the onboarding: "Forgot password?" opens the reset
 * screen with the typed address, and "Resend email" has the stand-in mail a reset link to it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PasswordResetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val email = "grace@northwind.example"

    @Test
    fun forgotPasswordMailsAResetLinkToTheTypedAddress() {
        Host.startProcess()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle()
        // Nothing in this version leads to the onboarding graph's password step; it is entered by its id.
        activity.navController.navigate(R.id.password_fragment)
        Host.idle(4)

        activity.findViewById<TextView>(R.id.emailInput).text = email
        Host.tap(activity.findViewById(R.id.forgotPasswordTextView))
        Host.idle(4)
        assertEquals(R.id.password_reset, activity.navController.currentDestination?.id)
        assertEquals(email, activity.findViewById<TextView>(R.id.password_reset_email).text.toString())

        Host.tap(activity.findViewById(R.id.password_reset_resend_email_button))
        Host.idle()

        assertNotNull("the stand-in sent no reset e-mail", Host.backend.lastPasswordResetToken(email))
        assertEquals(app.getString(R.string.password_reset_email_sent), ShadowToast.getTextOfLatestToast())
    }
}
