package com.mireno.app.ui.screens.onboarding

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.onboarding2.Destination
import com.mireno.app.Host
import com.mireno.app.R
import java.time.Duration
import org.junit.Assert.assertEquals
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

    private fun launch(): OnboardingActivity {
        Host.startProcess()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
        repeat(8) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }
        return activity
    }

    @Test
    fun launcherWithNoSignedInUserShowsTheWelcomeScreen() {
        val activity = launch()
        assertEquals(R.id.welcome, activity.navController.currentDestination?.id)
    }

    @Test
    fun userIsSentThroughThePermissionStepsStillMissing() {
        val viewModel = launch().viewModel
        assertEquals(Destination.LOCATION_PERMISSION, viewModel.resolveStartDestination())
        viewModel.envoyPreferences.askedLocationPermissions = true
        viewModel.envoyPreferences.askedBluetoothPermissions = true
        assertEquals(Destination.NOTIFICATION_PERMISSION, viewModel.resolveStartDestination())
        viewModel.envoyPreferences.askedNotificationPermissions = true
        assertEquals(Destination.DONE, viewModel.resolveStartDestination())
    }
}
