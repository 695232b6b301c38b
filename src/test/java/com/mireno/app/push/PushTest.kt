/*
 * Feeds RemoteMessage bundles straight into EnvoyFcmService's onMessageReceived and onNewToken,
 * then inspects the notifications Robolectric records. The checks cover channel, title, action
 * labels and the intent a tap would send. deliver sets up a new service for each message, and
 * shown clears the shade first so that single() sees only that message's notification. A process
 * is started before every test, and the token test reads the backend's pushTokens rows.
 */
package com.mireno.app.push

import android.app.Notification
import android.content.Intent
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import app.account.SessionManager2
import notifications.HealthCheckDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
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

    /**
     * Robolectric's record of the notifications currently posted through the NotificationManager.
     */
    private fun posted() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Sets up a new service instance for each message; every key and value becomes a string extra
     * of the message bundle.
     */
    private fun deliver(vararg data: Pair<String, String>) = Robolectric.setupService(EnvoyFcmService::class.java)
        .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))

    /** Clears the shade, hands one push over and returns what it posted. */
    private fun shown(vararg data: Pair<String, String>): Notification {
        // Without this cancel, single() would fail whenever an earlier push left its notification
        // posted.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        deliver(*data)
        return posted().single()
    }

    /**
     * The intent saved inside the content PendingIntent, that is, what a tap would launch.
     */
    private val Notification.tap: Intent get() = shadowOf(contentIntent).savedIntent

    /**
     * Runs before each test, so every test begins with a freshly started process.
     */
    @Before
    fun start() = Host.startProcess()

    /**
     * An invite push lands on the invites channel, and its tap opens OnboardingActivity with
     * invite_id passed through.
     */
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
        // A title with no message posts nothing at all.
        deliver("title" to "Nothing to say")
        assertTrue(posted().isEmpty())

        // The shade is not cleared before this push, so the single() below relies on the previous
        // push having posted nothing.
        deliver("message" to "Your desk is ready", "url" to "envoy://home")
        assertEquals(
            app.getString(R.string.push_notification_default_title),
            posted().single().extras.getString(Notification.EXTRA_TITLE)
        )
    }

    /**
     * Each payload_type chooses its channel, action labels and tap target. A key the type does not
     * use, such as the url of reservation_created, is ignored.
     */
    @Test
    fun eachKindOfPushPostsOnItsOwnChannelWithItsActionsAndLink() {
        val checkedIn = shown("message" to "You were checked in to desk 4", "payload_type" to "auto_checked_in",
            "url" to "envoy://home", "desk_reservation_id" to "r-7")
        assertEquals("auto_checked_in", checkedIn.channelId)
        assertEquals(listOf(app.getString(R.string.cancel_check_in)), checkedIn.actions.map { it.title.toString() })
        assertEquals("envoy://home", checkedIn.tap.dataString)

        val signedIn = shown("message" to "You were signed in", "payload_type" to "auto_signed_in", "schedule_date" to "2026-12-18")
        assertEquals("auto_signed_in", signedIn.channelId)
        assertEquals(listOf(app.getString(R.string.notification_auto_check_in_cancel_checkin)), signedIn.actions.map { it.title.toString() })
        val offer = shown("message" to "Sign in automatically when you arrive?", "campaign_name" to "auto_sign_in", "url" to "envoy://home")
        assertEquals(listOf(R.string.notification_auto_sign_in_action_ok, R.string.notification_auto_sign_in_action_cancel).map { app.getString(it) },
            offer.actions.map { it.title.toString() })

        // reservation_created shares the auto_signed_in channel and has null actions rather than
        // an empty array. Its tap opens OnboardingActivity instead of the url.
        val booked = shown("message" to "Desk booked", "payload_type" to "reservation_created", "url" to "envoy://ignored")
        assertEquals("auto_signed_in", booked.channelId)
        assertNull(booked.actions)
        assertEquals(OnboardingActivity::class.java.name, booked.tap.component?.className)

        assertEquals("envoy://settings", shown("message" to "Health check due", "payload_type" to "health_check", "url" to "envoy://settings").tap.dataString)
        val checkIn = shown("message" to "Check in by 10:00", "payload_type" to "check_in", "check_in_required_by" to "10:00")
        assertEquals("check_in", checkIn.channelId)
        assertEquals("10:00", checkIn.tap.getStringExtra("check_in_required_by"))
        // No payload_type but an entry_id selects the entries channel.
        assertEquals("entries", shown("message" to "Your visitor signed in", "entry_id" to "e-3").channelId)
        // A push with only a url goes to general and taps as an ACTION_VIEW intent limited to this
        // app's package.
        val link = shown("message" to "New map", "url" to "envoy://locations/101")
        assertEquals("general", link.channelId)
        assertEquals(Intent.ACTION_VIEW, link.tap.action)
        assertEquals(app.packageName, link.tap.`package`)
    }

    /**
     * A badged health check hands a HealthCheckDestination to the notification handler's pending
     * destination. The same push without a url throws IllegalStateException and posts nothing.
     */
    @Test
    fun aBadgedPushHandsItsDestinationToTheScreensAndAHealthCheckWithoutLinkIsDropped() {
        val service = Robolectric.setupService(EnvoyFcmService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("message", "Fill in your health check"); putString("payload_type", "health_check")
            putString("url", "envoy://settings"); putString("show_badge", "true")
        }))
        // The destination is published through the main looper, so the looper is idled before the
        // value is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("envoy://settings", (service.notificationHandler.pendingDestination.value as HealthCheckDestination).url)

        // Cleared so that the isEmpty check below reflects only the second push.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        assertThrows(IllegalStateException::class.java) {
            deliver("message" to "Fill in your health check", "payload_type" to "health_check")
        }
        assertTrue(posted().isEmpty())
    }

    /**
     * A token that arrives before sign-in is neither kept nor sent. After sign-in, a new token is
     * sent to the backend for that user and also kept locally.
     */
    @Test
    fun aNewTokenIsRegisteredForTheSignedInUserAndDroppedWhileNobodyIs() {
        Robolectric.setupService(EnvoyFcmService::class.java).onNewToken("token-before-sign-in")
        // Reaches the push token manager through the application's user manager; either cast fails
        // if the runtime type differs.
        val tokens = ((app as app.graphql.BaseEnvoyApplication).userManager as SessionManager2).pushTokenManager
        assertNull(tokens.token)

        Host.signIn("grace@northwind.example")
        Robolectric.setupService(EnvoyFcmService::class.java).onNewToken("token-grace")
        // Polls for up to 5000 ms, because the token reaches the backend asynchronously.
        assertTrue(Host.idleUntil(5_000) { Host.backend.rows("pushTokens").any { it["token"] == "token-grace" } })

        // The backend records the token under the signed-in user's id.
        assertEquals("u2", Host.backend.rows("pushTokens").single { it["token"] == "token-grace" }["userId"])
        assertEquals("token-grace", tokens.token)
        // The earlier token never reached the backend, even after the user signed in.
        assertTrue(Host.backend.rows("pushTokens").none { it["token"] == "token-before-sign-in" })
    }
}
