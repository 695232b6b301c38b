package app.passport.ui

import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.page
import com.mireno.app.ui.views.SettingsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The passport of the profile tab: its own-locations switch in the settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PassportTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theOwnLocationsSwitchIsSavedAtTheServer() {
        Host.backend.setFeature("passportStamps", true)   // the switch shows only where the company has passport stamps
        val settings = ProfileTab.openInShell("ada@northwind.example").page(ProfileAdapter.ProfilePage.SETTINGS)
        val switch = settings.requireView().findViewById<SettingsView>(R.id.passport_hourly_schedule_sharing)
        assertTrue(switch.isShown)

        switch.performClick()
        Host.idle(2)

        // Ada shares her own locations in the stand-in; the tap turns it off there.
        val ada = Host.backend.rows("users").single { it["email"] == "ada@northwind.example" }
        assertEquals(false, switch.switchChecked)
        assertEquals(false, ada["passportOwnLocations"])
    }
}
