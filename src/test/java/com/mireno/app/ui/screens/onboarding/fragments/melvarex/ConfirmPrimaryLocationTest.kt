package com.mireno.app.ui.screens.onboarding.fragments.melvarex

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A returning employee with no primary office at the server is asked to confirm the office this
 * device works in (the one the shell loaded on an earlier start); confirming makes it the primary
 * office at the server (SetDefaultLocationForEmployeeMutation) and onboarding goes on to the shell.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConfirmPrimaryLocationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun confirmingTheShownOfficeMakesItThePrimaryOfficeAtTheServer() {
        Shell.open("grace@northwind.example")   // an earlier start: the shell loaded the active office's data
        Host.backend.setDefaultLocation("grace@northwind.example", null)   // then an admin cleared her primary office
        Host.startProcess()
        // The screen's progress animation asks for a frame on every frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        Host.signIn("grace@northwind.example")   // she signs in again: the app loads her user without a primary office
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-in's own restart
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle(20)
        assertEquals(R.id.melva_rex, activity.navController.currentDestination?.id)
        assertTrue(Host.visibleTexts(activity.window.decorView).contains("Northwind HQ"))   // the office, in place of the spinner

        Host.composeNodes(activity.window.decorView)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == app.getString(R.string.confirmprimarybutton) }
            .config[SemanticsActions.OnClick].action!!()
        Host.idle(10)

        assertEquals("101", Host.backend.rows("employees").first { it["email"] == "grace@northwind.example" }["defaultLocationId"])
        assertEquals(EnvoyActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
