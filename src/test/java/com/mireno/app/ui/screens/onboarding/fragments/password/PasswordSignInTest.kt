/*
 * Exercises PasswordActivity's sign-in screen. The signIn helper fills the email and password
 * views and taps the primary button. The tests then read two things: the PasswordViewModel state
 * of the fragment tagged "passwordFragment", and the AccountManager accounts of the app's account
 * type. With the right password, the state is AUTHENTICATED, one account exists and
 * OnboardingActivity is started. A wrong password gives ERROR with login_wrong_password and no
 * account. A separate test checks when the button is enabled.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password

import android.accounts.AccountManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.debug.activities.password.PasswordActivity
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import onboarding.password.PasswordType
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Sign-in with a password (the OAuth password grant of the stand-in), on the password screen that
 * the debug menu's password entry opens (PasswordActivity, the screen in its DEBUG mode).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PasswordSignInTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val email = "grace@northwind.example"

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    /** Opens the password screen, types [password] and presses the sign-in button. */
    private fun signIn(password: String): PasswordActivity {
        Host.startProcess()
        val activity = Robolectric.buildActivity(PasswordActivity::class.java).setup().get()
        // The activity is built without an intent; four idle rounds let its screen settle before
        // the fields are filled.
        Host.idle(4)
        activity.findViewById<TextView>(R.id.emailInput).text = email
        activity.findViewById<TextView>(R.id.passwordInput).text = password
        Host.tap(activity.findViewById(R.id.primary_button))
        // Twenty idle rounds after the tap let the sign-in request and its results finish before
        // the caller reads the state or the accounts.
        Host.idle(20)
        return activity
    }

    /**
     * Asking ViewModelProvider with the fragment as owner returns the instance that fragment uses,
     * since both come from its ViewModelStore; the `!!` fails if no fragment carries that tag.
     */
    private fun viewModel(activity: PasswordActivity) =
        ViewModelProvider(activity.supportFragmentManager.findFragmentByTag("passwordFragment")!!)[PasswordViewModel::class.java]

    @Test
    fun signsInWithThePassword() {
        val activity = signIn("correct-horse-7")

        assertEquals(PasswordType.AUTHENTICATED, viewModel(activity).state.value?.type)
        assertEquals(listOf(email), AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).map { it.name })
        // The debug screen starts the onboarding over once signed in.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun signInIsOfferedOnlyForAnAddressWithAPassword() {
        Host.startProcess()
        val activity = Robolectric.buildActivity(PasswordActivity::class.java).setup().get()
        Host.idle(4)
        // One activity is reused for every case: each call overwrites both fields, then idles two
        // rounds so the button's enabled state is updated before it is read.
        fun enabledFor(address: String, password: String): Boolean {
            activity.findViewById<TextView>(R.id.emailInput).text = address
            activity.findViewById<TextView>(R.id.passwordInput).text = password
            Host.idle(2)
            return activity.findViewById<TextView>(R.id.primary_button).isEnabled
        }

        // The results come back in call order: an incomplete address "grace@" gives false, a blank
        // "  " password gives false, and a full address with a password gives true.
        assertEquals(
            listOf(false, false, true),
            listOf(enabledFor("grace@", "correct-horse-7"), enabledFor(email, "  "), enabledFor(email, "correct-horse-7"))
        )
    }

    @Test
    fun aWrongPasswordShowsTheWrongPasswordErrorAndSignsNoOneIn() {
        val activity = signIn("wrong-horse")

        val state = viewModel(activity).state.value!!
        assertEquals(PasswordType.ERROR, state.type)
        assertEquals(R.string.login_wrong_password, state.error?.titleResId)
        // A rejected password must leave the account list empty.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).size)
    }
}
