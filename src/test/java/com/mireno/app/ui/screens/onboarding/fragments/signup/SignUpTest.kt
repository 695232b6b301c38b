/*
 * Walks the onboarding activity from its launcher intent through the welcome screen's Compose
 * nodes and then the sign-up form's views. It then checks both the navigation destination and the
 * rows Host.backend recorded. Each action is followed by Host.idle so that the next lookup sees
 * the settled screen.
 */
package com.mireno.app.ui.screens.onboarding.fragments.signup

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.views.PhoneNumberInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Sign-up from the welcome screen: an address no account has leads to the sign-up form, whose
 * details register the user at the server (AddUserMutation); the sign-in e-mail goes out and the
 * confirmation step shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val email = "lin@harbour.example"

    /**
     * Finds the semantics node whose TestTag equals tag among those under the window's decor view;
     * first throws when none matches, so a missing tag fails the test at the lookup.
     */
    private fun node(activity: OnboardingActivity, tag: String) = Host.composeNodes(activity.window.decorView)
        .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun anUnknownAddressSignsUpAndGetsTheSignInEmail() {
        Host.startProcess()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle()
        // The SetText action is invoked directly on the node rather than typed into it; the action
        // is nullable, hence the !!.
        node(activity, "welcome_email_field").config[SemanticsActions.SetText].action!!(AnnotatedString(email))
        Host.idle(2)
        node(activity, "welcome_next_button").config[SemanticsActions.OnClick].action!!()
        Host.idle()
        // An address with no account must land on the sign-up form, not on a sign-in step.
        assertEquals(R.id.signupFragment, activity.navController.currentDestination?.id)

        activity.findViewById<TextView>(R.id.full_name_input).text = "Lin Chen"
        activity.findViewById<PhoneNumberInputLayout>(R.id.phone_number_input).phoneNumber = "2025550143"
        activity.findViewById<TextView>(R.id.company_input).text = "Harbour Ltd"
        Host.idle(2)
        Host.tap(activity.findViewById<View>(R.id.submit_button))
        // Submitting waits twenty idle rounds, more than the other steps, before the confirmation
        // destination is checked.
        Host.idle(20)

        assertEquals(R.id.confirmationFragment, activity.navController.currentDestination?.id)
        // first throws if no users row carries the e-mail, so a failed registration fails here.
        val lin = Host.backend.rows("users").first { it["email"] == email }
        assertEquals("Lin Chen", lin["formattedName"])
        // Typed without choosing a country, the number is in the device's (the United States).
        assertEquals("+12025550143", lin["phoneNumber"].toString().filter { it == '+' || it.isDigit() })
        assertNotNull("the stand-in sent no sign-in e-mail", Host.backend.lastMagicCode(email))
    }
}
