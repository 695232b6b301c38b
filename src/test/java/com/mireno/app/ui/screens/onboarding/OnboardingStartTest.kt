/*
 * Checks where a start from the app's launcher intent lands, from three angles: the welcome screen
 * when nobody is signed in, the view model's resolveStartDestination as permission flags and the
 * session user change between calls, and, for a stored signed-in user, either the first missing
 * onboarding step or the home shell. The `launch` helper builds OnboardingActivity from the
 * package's own launch intent and advances the main looper before anything is read. The third test
 * signs in after its own Host.startProcess, so it launches with newProcess = false to keep that
 * session.
 */
package com.mireno.app.ui.screens.onboarding

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.onboarding2.Destination
import app.user.model.EnvoyUser
import app.user.model.PrivacyPolicyStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The start from the launcher: the splash's routing and the onboarding steps a user still lacks. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * With newProcess = false, state the caller prepared after its own Host.startProcess (such as
     * a sign-in) stays in place; the `!!` fails the test at once if the package manager resolves
     * no launch intent for the app's own package.
     */
    private fun launch(newProcess: Boolean = true): OnboardingActivity {
        if (newProcess) Host.startProcess()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        // Eight idles of 250 ms each move the main looper's clock forward by 2 seconds in total,
        // so delayed and posted routing work has run before the caller reads the current
        // destination.
        repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        return activity
    }

    /**
     * Builds a user whose company name is "Analytical" when companyId is set and null when it is
     * not; the privacy policy is always accepted.
     */
    private fun user(companyId: String?) = EnvoyUser(
        "u1", 11, "Ada Byron", "ada@example.com", companyId, companyId?.let { "Analytical" }, null, null, null,
        false, false, null, null, null, false, false, false, PrivacyPolicyStatus.accepted, null
    )

    @Test
    fun launcherWithNoSignedInUserShowsTheWelcomeScreen() {
        val activity = launch()
        assertEquals(R.id.welcome, activity.navController.currentDestination?.id)
    }

    @Test
    fun userIsSentThroughTheStepsStillMissing() {
        val viewModel = launch().viewModel
        // One view model is asked again after each change: every call reads the preferences and
        // the session user as they are at that moment, so each assertion checks the step that is
        // still missing.
        assertEquals(Destination.LOCATION_PERMISSION, viewModel.resolveStartDestination())
        viewModel.envoyPreferences.askedLocationPermissions = true
        viewModel.envoyPreferences.askedBluetoothPermissions = true
        assertEquals(Destination.NOTIFICATION_PERMISSION, viewModel.resolveStartDestination())
        viewModel.envoyPreferences.askedNotificationPermissions = true
        assertEquals(Destination.DONE, viewModel.resolveStartDestination())

        // The cast to SessionManager2 lets the test set the current user directly. With company
        // "c1" the answer is LOCATION_PICKER; with no company it is ADD_PROFILE_PHOTO until
        // askedProfilePhoto is set, and then DONE.
        val session = viewModel.userManager as SessionManager2
        session.setCurrentUser(user(companyId = "c1"))
        assertEquals(Destination.LOCATION_PICKER, viewModel.resolveStartDestination())
        session.setCurrentUser(user(companyId = null))
        assertEquals(Destination.ADD_PROFILE_PHOTO, viewModel.resolveStartDestination())
        session.getUserPreferences().askedProfilePhoto = true
        assertEquals(Destination.DONE, viewModel.resolveStartDestination())
    }

    @Test
    fun aStoredSignedInUserGoesFromTheLauncherToTheFirstMissingStepOrToTheShell() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Emptying the started-activity queue here means the later nextStartedActivity checks see
        // only what each launch itself starts.
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-in's own restart

        val first = launch(newProcess = false)
        // Before the onboarding answers are stored, the launch stays inside onboarding on
        // permission_fragment_3 and starts no other activity.
        assertEquals(R.id.permission_fragment_3, first.navController.currentDestination?.id)
        assertEquals(null, shadowOf(first).nextStartedActivity)

        // Once Shell.answeredOnboarding has stored the answers, a second launch starts
        // EnvoyActivity and finishes itself.
        Shell.answeredOnboarding(app)
        val activity = launch(newProcess = false)
        assertEquals(EnvoyActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }
}
