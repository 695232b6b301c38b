package com.mireno.app.ui.screens.permission.permission.fragments

import android.Manifest
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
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
 * The onboarding permission steps of a signed-in user from the launcher: each answer moves on to the
 * next step (location, Bluetooth, notifications, then the shell), and a granted location of an
 * auto sign-in company goes on to the profile photo.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingPermissionsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Grace (an auto sign-in company) signed in; the launcher's splash opens her first step still missing. */
    private fun launch(): OnboardingActivity {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-in's own restart
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle()
        return activity
    }

    private fun screen(activity: OnboardingActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()

    private fun step(activity: OnboardingActivity): Permission? = (screen(activity) as? PermissionFragment)?.viewModel?.permission

    /** Presses Allow (nextButton) or Not now (skipButton) on the step shown. */
    private fun press(activity: OnboardingActivity, button: Int) {
        Host.tap(screen(activity).requireView().findViewById<Button>(button))
        Host.idle(4)
    }

    @Test
    fun eachDeclinedStepMovesOnAndTheLastOpensTheShell() {
        val activity = launch()
        val steps = mutableListOf(step(activity))
        repeat(2) {
            press(activity, R.id.skipButton)
            steps += step(activity)
        }
        press(activity, R.id.skipButton)

        assertEquals(listOf(Permission.ONBOARDING_LOCATION, Permission.ONBOARDING_BLUETOOTH, Permission.ONBOARDING_NOTIFICATION), steps)
        assertEquals(EnvoyActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun grantedLocationOfAnAutoSignInCompanyGoesOnToTheProfilePhoto() {
        val activity = launch()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        press(activity, R.id.nextButton)

        assertEquals(R.id.add_profile_photo, activity.navController.currentDestination?.id)
    }
}
