package com.mireno.app.push

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.telecom.TelecomManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Push messages handed to the app's messaging service as the system hands them over. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun deliver(vararg data: Pair<String, String>) = Robolectric.setupService(EnvoyFcmService::class.java)
        .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))

    @Before
    fun start() = Host.startProcess()

    @Test
    fun anInvitePushIsShownOnItsChannelAndOpensTheAppWithItsData() {
        deliver("title" to "Visitor invited", "message" to "Lin Chen arrives tomorrow at 9:00", "invite_id" to "1203")

        val notification = posted().single()
        assertEquals("invites", notification.channelId)
        assertEquals("Visitor invited", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OnboardingActivity::class.java.name, tap.component?.className)
        assertEquals("1203", tap.getStringExtra("invite_id"))
    }

    @Test
    fun aPushWithNoMessageShowsNothingAndOneWithNoTitleGetsTheDefault() {
        deliver("title" to "Nothing to say")
        assertTrue(posted().isEmpty())

        deliver("message" to "Your desk is ready", "url" to "envoy://home")
        assertEquals(
            app.getString(R.string.push_notification_default_title),
            posted().single().extras.getString(Notification.EXTRA_TITLE)
        )
    }

    @Test
    fun anAutoSignInOfferCarriesItsContinueAndCancelActions() {
        deliver("message" to "Sign in automatically when you arrive?", "campaign_name" to "auto_sign_in", "url" to "envoy://home")

        val actions = posted().single().actions.map { it.title.toString() }
        assertEquals(
            listOf(app.getString(R.string.notification_auto_sign_in_action_ok), app.getString(R.string.notification_auto_sign_in_action_cancel)),
            actions
        )
    }

    @Test
    fun aReceptionCallPushRingsThroughTelecom() {
        deliver("title" to "Reception", "message" to "Front desk", "vfd_session_id" to "s-1", "location_id" to "101")

        val call = shadowOf(app.getSystemService(TelecomManager::class.java)).allIncomingCalls.single()
        assertEquals("s-1", call.extras.getString("session_id"))
        assertTrue(posted().isEmpty())
    }
}
