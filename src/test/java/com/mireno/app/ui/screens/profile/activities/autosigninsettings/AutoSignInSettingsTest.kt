package com.mireno.app.ui.screens.profile.activities.autosigninsettings

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.card.AutoCheckInStatus
import app.card.AutoCheckInType
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
import com.mireno.app.ui.views.SettingsView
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

/** The auto sign-in settings, opened from the settings page of the profile tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AutoSignInSettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    /** Signs Grace in and taps the settings page's auto sign-in row: the shell, and the screen it asks for. */
    private fun openFromSettings(): Pair<android.app.Activity, Intent> {
        val settings = ProfileTab.openInShell("grace@northwind.example").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        settings.tapRow(R.id.enabled_passport)
        Host.idle(2)
        return settings.requireActivity() to shadowOf(settings.requireActivity()).nextStartedActivityForResult.intent
    }

    @Test
    fun theAutoSignInSwitchIsKeptInThePreferencesAndShownOnReopeningAndTheSettingsShowNoErrorOnReturn() {
        val (envoy, started) = openFromSettings()
        val screen = Robolectric.buildActivity(AutoSignInSettingsActivity::class.java, started).setup().get()
        Host.idle(2)
        val switch = screen.findViewById<SettingsView>(R.id.first_settings_view)
        val before = switch.switchChecked

        Host.tap(switch)
        Host.idle(2)

        assertEquals(!before, switch.switchChecked)
        assertEquals(!before, androidx.lifecycle.ViewModelProvider(screen)[AutoSignInSettingsViewModel::class.java].preferences.autoSignInEnabled)
        val reopened = Robolectric.buildActivity(AutoSignInSettingsActivity::class.java, started).setup().get()
        Host.idle(2)
        assertEquals(!before, reopened.findViewById<SettingsView>(R.id.first_settings_view).switchChecked)

        // The screen was started for no result (not for connect-account's 66042): its 66045 shows no error there.
        shadowOf(envoy).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        Host.idle(2)
        assertFalse(app.getString(R.string.generic_error_title) in Host.visibleTexts(envoy.window.decorView))
    }

    @Test
    fun theDiagnosticsListEachCheckAndARowOpensItsSetting() {
        val screen = Robolectric.buildActivity(AutoSignInSettingsActivity::class.java, openFromSettings().second).setup().get()
        Host.idle(4)
        // Without location access the app has turned auto sign-in off; the user turns it on, and the checks show.
        val switch = screen.findViewById<SettingsView>(R.id.first_settings_view)
        assertFalse(switch.switchChecked)
        Host.tap(switch)
        Host.idle(2)

        val checks = listOf(
            R.string.auto_check_in_location_permission, R.string.auto_check_in_location_services, R.string.auto_check_in_bluetooth_scanning,
            R.string.auto_check_in_network, R.string.auto_check_in_registration
        ).map { app.getString(it) }
        val shown = Host.visibleTexts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(checks))

        // The device has not allowed the app location all the time: its row opens the app's own settings page.
        Host.press(screen.window.decorView, checks.first())
        Host.idle(2)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:${app.packageName}", opened.action to opened.dataString)
    }

    /**
     * With Bluetooth off the Bluetooth scanning row fails; its tap opens the location scanning settings, and once the
     * person has turned Bluetooth scanning on there and come back, the row passes.
     */
    @Test
    fun theBluetoothScanningRowOpensTheSettingThatMakesItPass() {
        val controller = Robolectric.buildActivity(AutoSignInSettingsActivity::class.java, openFromSettings().second).setup()
        val screen = controller.get()
        Host.idle(4)
        Host.tap(screen.findViewById<SettingsView>(R.id.first_settings_view))   // auto sign-in on: the checks show
        Host.idle(2)
        val bluetooth = { ViewModelProvider(screen)[AutoSignInSettingsViewModel::class.java].getStateData().value!!.enablementMap[AutoCheckInType.BLUETOOTH_SCANNING]!!.status() }
        assertEquals(AutoCheckInStatus.FAIL, bluetooth())

        val row = Host.clickableNode(screen.window.decorView, app.getString(R.string.auto_check_in_bluetooth_scanning))!!.boundsInWindow.center
        Host.touch(screen.window.decorView, row.x, row.y)
        Host.idle(2)
        assertEquals("android.settings.LOCATION_SCANNING_SETTINGS", shadowOf(screen).nextStartedActivity.action)
        Settings.Global.putInt(screen.contentResolver, "ble_scan_always_enabled", 1)
        controller.pause().resume()
        Host.idle(2)
        assertEquals(AutoCheckInStatus.PASS, bluetooth())
    }

    /** The notifications row opens the system's notification settings of this app. */
    @Test
    fun theNotificationsRowOpensThisAppsNotificationSettings() {
        val screen = Robolectric.buildActivity(AutoSignInSettingsActivity::class.java, openFromSettings().second).setup().get()
        Host.idle(2)
        Host.tap(screen.findViewById<SettingsView>(R.id.second_settings_view))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS to app.packageName, opened.action to opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
