/*
 * Drives onboarding from a launcher start for a signed-in user. The test signs in, drains what
 * sign-in started, marks onboarding answered and clears the active office, then builds the
 * onboarding activity. It expects the office picker, taps the row showing Harbour Office, and
 * checks the stored office id and that the shell activity was started.
 */
package com.mireno.app.ui.screens.locationpicker.fragments

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The onboarding's office picker for a signed-in user with no active office on this device: the
 * company's offices are listed (LocationsQuery), the one tapped becomes the active office and
 * onboarding goes on to the home shell.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingLocationPickerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theTappedOfficeBecomesTheActiveOfficeAndTheShellOpens() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        // Draining here means the final started-activity check sees only what onboarding itself
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-in's own restart
        Shell.answeredOnboarding(app)
        val session = app.userManager as SessionManager2
        // This is cleared after the onboarding answers are set and before the activity is built,
        // so the launch finds no active office and the picker destination is the one expected.
        session.getUserPreferences().activeLocationId = null
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle()
        assertEquals(R.id.locationPickerFragment, activity.navController.currentDestination?.id)

        val list = activity.findViewById<RecyclerView>(R.id.list_locations)
        // A RecyclerView's children are only its laid-out rows, so the office must be on screen or
        // first throws.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        Host.tap(rows.first { "Harbour Office" in Host.visibleTexts(it) })
        Host.idle(20)

        assertEquals("102", session.getUserPreferences().activeLocationId)
        assertEquals(EnvoyActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
