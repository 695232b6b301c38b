package com.mireno.app.ui.screens.profile.activities.autosigninsettings

import androidx.test.core.app.ApplicationProvider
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

    @Test
    fun theAutoSignInSwitchIsKeptInThePreferencesAndShownOnReopeningAndTheSettingsShowNoErrorOnReturn() {
        val settings = ProfileTab.openInShell("grace@northwind.example").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        settings.tapRow(R.id.enabled_passport)
        Host.idle(2)
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        val envoy = settings.requireActivity()
        val started = shadowOf(envoy).nextStartedActivityForResult.intent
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
}
