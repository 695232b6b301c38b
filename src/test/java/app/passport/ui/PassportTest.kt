/*
 * Covers the passport and settings pages of the profile tab, each opened in the shell for a seeded
 * user. The stamp test reads the stamps in the passport view model, then finds the clickable
 * Compose nodes. It runs a node's click action, builds the StampActivity that was started and
 * looks for the sign-in day on that screen. The switch test turns on a backend feature before
 * opening settings. It then taps the row and checks three things: the switch, the user's row at
 * the backend and a settings page opened afresh.
 */
package app.passport.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
import com.mireno.app.ui.screens.profile.activities.stamp.StampActivity
import com.mireno.app.ui.views.SettingsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The passport page of the profile tab: the user's visits as stamps, and the passport's own-locations switch. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PassportTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theUsersVisitsShowAsStampsAndATappedStampOpensWithItsDates() {
        val profile = ProfileTab.openInShell("ada@northwind.example")
        val passport = profile.tapPage(ProfileAdapter.ProfilePage.PASSPORT) as PassportFragment

        // Ada has one visit in the stand-in (entry 1302), so one stamp.
        assertEquals(listOf("1302"), passport.viewModel.state.value!!.stamps.map { it.id })
        // Stamps are found through their OnClick semantics, so only nodes that can be clicked are
        // counted.
        val stamps = Host.composeNodes(passport.requireView()).filter { it.config.contains(SemanticsActions.OnClick) }
        assertEquals(1, stamps.size)

        // Runs the node's click action directly instead of dispatching a touch.
        stamps.single().config[SemanticsActions.OnClick].action!!.invoke()
        Host.idle()
        // The stamp is looked up in the application's shadow queue of started activities, not the
        // shell's.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val stamp = Robolectric.buildActivity(StampActivity::class.java, opened).setup().get()
        Host.idle()
        val signedIn = passport.viewModel.state.value!!.stamps.single().dateSignedIn!!
        // The expected text uses the long date format of the default locale, so it matches only if
        // the stamp screen formats the sign-in date the same way.
        val day = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(signedIn)
        assertTrue(Host.visibleTexts(stamp.window.decorView).contains(day))
    }

    @Test
    fun theOwnLocationsSwitchIsSavedAtTheServer() {
        // Set before the page opens, because the switch is looked for once settings is shown.
        Host.backend.setFeature("passportStamps", true)   // the switch shows only where the company has passport stamps
        // A local function, so each call opens a new shell and a new settings page. The last check
        // therefore reads a page that is built again, not the one that was tapped.
        fun openSettings() = ProfileTab.openInShell("grace@northwind.example").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        val settings = openSettings()
        val switch = settings.requireView().findViewById<SettingsView>(R.id.passport_hourly_schedule_sharing)
        // Grace does not share her own locations in the stand-in (her host notifications are on).
        assertEquals(false, switch.switchChecked)

        settings.tapRow(R.id.passport_hourly_schedule_sharing)
        Host.idle(2)

        // single throws unless exactly one row has this email.
        val grace = Host.backend.rows("users").single { it["email"] == "grace@northwind.example" }
        assertEquals(true, switch.switchChecked)
        assertEquals(true, grace["passportOwnLocations"])
        // Reopened, the switch shows what was saved.
        assertEquals(true, openSettings().requireView().findViewById<SettingsView>(R.id.passport_hourly_schedule_sharing).switchChecked)
    }
}
