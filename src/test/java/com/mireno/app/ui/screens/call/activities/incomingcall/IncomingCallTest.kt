/*
 * Rings a reception call by handing a push to EnvoyFcmService, then plays Telecom's part.
 * Robolectric's TelecomManager shadow records the incoming call, and the test allows it and asks
 * it to show its UI, which posts the call notification. That notification's full-screen intent or
 * Decline intent then opens IncomingCallActivity. The activity's Compose buttons are pressed by
 * content description. Both tests sign in first, and a call for location 102 closes its screen by
 * itself.
 */
package com.mireno.app.ui.screens.call.activities.incomingcall

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Bundle
import android.telecom.TelecomManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.mireno.app.Host
import com.mireno.app.push.EnvoyFcmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A reception call: the push rings through Telecom, the call's screen shows it, the user answers or declines. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IncomingCallTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The front desk calls through the push service; Telecom lets the self-managed call ring and asks for its screen. */
    private fun ring(locationId: String): android.app.Notification {
        val push = Bundle().apply {
            putString("title", "Reception")
            putString("message", "Front desk")
            putString("vfd_session_id", "s-1")
            putString("location_id", locationId)
        }
        // The push carries the session id and the location id; location_id selects which office
        // the call is for.
        Robolectric.setupService(EnvoyFcmService::class.java).onMessageReceived(RemoteMessage(push))
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        assertEquals("s-1", telecom.lastIncomingCall.extras.getString("session_id"))   // the push rings with its session
        // Allowing the call returns its connection, and the !! fails the test if none comes back.
        // Showing the UI is the step that posts the ringing notification read on the next line.
        telecom.allowIncomingCall(telecom.lastIncomingCall)!!.onShowIncomingCallUi()
        // The last posted notification is the one this ring produced.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
    }

    /**
     * Starts the activity with the intent saved in the PendingIntent instead of sending the
     * PendingIntent.
     */
    private fun open(screen: PendingIntent) =
        Robolectric.buildActivity(IncomingCallActivity::class.java, shadowOf(screen).savedIntent).setup().get()

    /**
     * Finds the first merged Compose node whose content descriptions include the label as a whole
     * entry. It then invokes the node's click action directly, with no touch event.
     */
    private fun press(activity: IncomingCallActivity, label: String) = Host.composeNodes(activity.window.decorView, merged = true)
        .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
        .config[SemanticsActions.OnClick].action!!()

    /**
     * Answering from the full-screen call screen finishes that screen.
     */
    @Test
    fun aReceptionCallRingsOnItsScreenAndAnsweringClosesIt() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")

        val call = ring("101")
        val screen = open(call.fullScreenIntent)
        Host.idle(2)
        assertEquals(listOf("Reception", "Front desk", "Decline", "Answer"), Host.visibleTexts(screen.window.decorView))
        assertFalse(screen.isFinishing)

        press(screen, "Answer")
        Host.idle(2)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun declineFromTheNotificationOrACallForAnotherOfficeEndsTheCall() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")

        // The notification's Decline action opens the same activity, which then finishes by
        // itself.
        val declined = open(ring("101").actions.first { it.title == "Decline" }.actionIntent)
        Host.idle(2)
        assertTrue(declined.isFinishing)

        // A call for location 102 finishes its screen as soon as it opens.
        val elsewhere = open(ring("102").fullScreenIntent)
        Host.idle(2)
        assertTrue(elsewhere.isFinishing)
    }
}
