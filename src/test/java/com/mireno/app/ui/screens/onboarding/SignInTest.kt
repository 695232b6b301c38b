package com.mireno.app.ui.screens.onboarding

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Sign-in from the welcome screen by the e-mail link, against the backend stand-in: the address goes
 * through the SSO check, the sign-in e-mail goes out and the confirmation step shows; opening the
 * e-mail's link swaps its code for tokens, stores the account and loads the user, and onboarding
 * starts over for the signed-in user. A code the server never sent signs no one in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val email = "ada@northwind.example"

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    private fun node(activity: OnboardingActivity, tag: String) = Host.composeNodes(activity.window.decorView)
        .first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun destination(activity: OnboardingActivity) =
        activity.navController.currentDestination?.let { activity.resources.getResourceEntryName(it.id) }

    private fun confirmation(activity: OnboardingActivity) = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first() as ConfirmationFragment

    /** Starts the app from its launcher, enters the address on the welcome screen and presses Next. */
    private fun enterEmail(): ActivityController<OnboardingActivity> {
        Host.startProcess()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup()
        Host.idle()
        node(controller.get(), "welcome_email_field").config[SemanticsActions.SetText].action!!(AnnotatedString(email))
        Host.idle(2)
        node(controller.get(), "welcome_next_button").config[SemanticsActions.OnClick].action!!()
        Host.idle()
        return controller
    }

    /** The user opens a sign-in link (as from the e-mail); the system hands it to the running onboarding. */
    private fun openLink(controller: ActivityController<OnboardingActivity>, code: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("envoy://auth?code=$code&email=$email")))
        Host.idle(20)
    }

    private fun accounts() = AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).map { it.name }

    @Test
    fun signsInWithTheEmailLink() {
        val controller = enterEmail()
        assertEquals("confirmationFragment", destination(controller.get()))
        val code = Host.backend.lastMagicCode(email)
        assertNotNull("the stand-in sent no sign-in e-mail", code)

        openLink(controller, code!!)

        val session = app.userManager as SessionManager2
        assertEquals(listOf(email), accounts())
        assertNotNull(session.authToken)
        assertEquals(email, session.currentUser?.email)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
    }

    @Test
    fun aLinkCodeTheServerNeverSentSignsNoOneIn() {
        val controller = enterEmail()

        openLink(controller, "not-a-code")

        assertEquals(R.string.confirmation_error_bad_link_title, confirmation(controller.get()).viewModel.state.value?.error?.titleResId)
        assertEquals(emptyList<String>(), accounts())
    }
}
