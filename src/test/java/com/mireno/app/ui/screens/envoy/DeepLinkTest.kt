package com.mireno.app.ui.screens.envoy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.test.platform.app.InstrumentationRegistry
import app.graphql.AppComponent2
import com.google.firebase.messaging.RemoteMessage
import com.mireno.app.EnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.push.EnvoyFcmService
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Links opened in the running shell: a location link switches between the offices the user picked, an announcement
 * link opens it, the auto sign-in offer's actions open the home or the settings.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private fun open(activity: EnvoyActivity, link: String, extras: Bundle = Bundle()) {
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtras(extras))
        Host.idle(20)
    }

    /** Picks [office] in the location picker, opened the way the shell opens it (switch mode). */
    private fun pick(activity: EnvoyActivity, office: String) {
        val intent = Intent(activity, LocationPickerActivity::class.java).putExtra("mode", LocationPickerMode.SWITCH_LOCATIONS)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        Host.idle(20)
        val list = picker.findViewById<ViewGroup>(R.id.list_locations)
        Host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { office in Host.visibleTexts(it) })
        Host.idle(20)
    }

    @Test
    fun aLocationLinkSwitchesTheOffice() {
        val activity = Shell.open("ada@northwind.example")
        val offices = activity.viewModel.officeLocationManager
        pick(activity, "Harbour Office")
        assertEquals(listOf("101", "102"), offices.availableLocations.map { it.id })
        assertEquals("102", offices.currentLocationId())

        open(activity, "envoy://locations/101")
        assertEquals("101", offices.currentLocationId())

        // An office the user has not picked (or has no access to) leaves the office as it is.
        open(activity, "envoy://locations/999")
        assertEquals("101", offices.currentLocationId())
    }

    /** The link comes from the announcement's notification (its tag and id in the extras): opening it clears the notification. */
    @Test
    fun anAnnouncementLinkOpensTheAnnouncement() {
        val activity = Shell.open("ada@northwind.example")
        val notifications = NotificationManagerCompat.from(activity)
        val notification = NotificationCompat.Builder(activity, "announcements").setContentTitle("Fire drill on Friday")
            .setSmallIcon(android.R.drawable.ic_dialog_info).build()
        notifications.notify("announcement", 7, notification)
        val shown = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))
        assertEquals(1, shown.allNotifications.size)

        open(activity, "envoy://announcement/1701", bundleOf("NOTIFICATION_ENVOY" to "announcement", "NOTIFICATION_ID" to 7))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultInfoActivity::class.java.name, started.component?.className)
        assertEquals("1701", started.data?.lastPathSegment)
        assertTrue(shown.allNotifications.isEmpty())
    }

    /**
     * The auto sign-in offer (a push) carries a continue and a cancel action; each opens the shell on its screen with
     * its mode (settings "autoSignInCancel", home "autoSignInContinue") and clears the offer. Continuing turns the
     * user's auto sign-in push on at the server, and the offer's options are not offered again.
     */
    @Test
    fun theAutoSignInActionsOpenTheHomeAndTheSettings() {
        val activity = Shell.open("grace@northwind.example")
        Robolectric.setupService(EnvoyFcmService::class.java).onMessageReceived(RemoteMessage(bundleOf(
            "message" to "Sign in automatically when you arrive?", "campaign_name" to "auto_sign_in", "url" to "envoy://home")))
        val shown = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))
        val (proceed, cancel) = shown.allNotifications.single().actions.map { shadowOf(it.actionIntent).savedIntents.last() }
        // The system hands both links to the running shell.
        assertEquals(EnvoyActivity::class.java.name, activity.packageManager.resolveActivity(cancel, 0)?.activityInfo?.name)

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, cancel)
        Host.idle(20)
        val settings = Shell.screen(activity) as ProfileFragment
        assertEquals("autoSignInCancel", settings.requireArguments().getString("setting"))
        assertTrue(shown.allNotifications.isEmpty())

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, proceed)
        Host.idle(20)
        val home = Shell.screen(activity) as HomeFragment
        assertEquals("autoSignInContinue", home.requireArguments().getString("mode"))
        assertEquals(true, Host.backend.rows("users").single { it["email"] == "grace@northwind.example" }["autoSignInPushEnabled"])
        val app = activity.application as EnvoyApplication
        assertTrue((app.generatedComponent() as AppComponent2).appPreferencesProvider.get().hasSeenAutoSignInNotificationOptions)
    }
}
