package com.mireno.app.ui.screens.notifications.activities.sendemergencynotification

import android.content.Intent
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The emergency notification form, started from the home screen as its action menu starts it (request 74748): it
 * offers the audiences of the user's office with their sizes from the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SendEmergencyNotificationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theFormOffersTheAudiencesOfTheOfficeWithTheirSizes() {
        val shell = Shell.open("ada@northwind.example")
        val home = Shell.screen(shell)
        home.startActivityForResult(Intent(home.requireContext(), SendEmergencyNotificationActivity::class.java), 74748)
        val send = Robolectric.buildActivity(SendEmergencyNotificationActivity::class.java,
            shadowOf(shell).nextStartedActivityForResult.intent).setup().get()
        // Waits for the sizes (slower in a full run, with earlier tests' work still going).
        var shown = Host.visibleTexts(send.window.decorView)
        for (round in 0 until 60) {
            if ("Audience count all visitors checked in 1" in shown) break
            Host.idle(1)
            shown = Host.visibleTexts(send.window.decorView)
        }
        assertTrue(shown.toString(), "Audience count location all employees Northwind HQ 4" in shown)   // Ada's office: 4 coworkers
        assertTrue(shown.toString(), "Audience count all visitors checked in 1" in shown)   // Sam Guest, signed in this morning
    }
}
