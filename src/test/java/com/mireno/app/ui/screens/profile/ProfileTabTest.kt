/*
 * Robolectric tests drive the profile tab of the home shell against a backend started once per
 * class. Each test opens the tab through ProfileTab.open or openInShell, taps views with Host.tap
 * and lets queued work run with Host.idle before asserting. Results are checked in three places:
 * the view tree, the Android AccountManager for the api environment's account type, and rows of
 * Host.backend. Started activities are never launched. They are read from Robolectric's queue with
 * nextStartedActivity, which removes the intent it returns, so each read sees the next one
 * started.
 */
package com.mireno.app.ui.screens.profile

import android.accounts.AccountManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.ui.screens.profile.activities.account.ManageAccountsActivity
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.accounts.result.AccountItem
import app.graphql.BaseEnvoyApplication
import app.profile.accounts.AccountSelectionDialogFragment
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.views.SettingsView
import com.mireno.app.ui.screens.profile.ProfileTab.page
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The profile (my account) screen of the home shell, for a signed-in user of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * This is a getter rather than a stored value, so every use asks Robolectric for the
     * application as it is at that moment; with LazyApplication ON it is created on first request.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    @Test
    fun theProfileTabShowsTheSignedInUserAndItsFourPages() {
        // The returned fragment exposes the binding, child fragment manager and host activity that
        // the later steps read.
        val profile = ProfileTab.open("kay@example.org")

        // The header shows the user's display name, not the email address used to sign in.
        assertEquals("Kay Byrne", profile.binding.username.text.toString())
        val tabs = profile.binding.tabs
        // Titles are resolved through getString so the check follows the current resources; the
        // lists are compared in order, so tab i must carry page i's title.
        assertEquals(
            listOf(R.string.profile_tab_information, R.string.profile_tab_invites, R.string.profile_tab_stamps, R.string.profile_tab_settings)
                .map { app.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        // Simple class names are compared so the page classes need not be imported; values() gives
        // the enum's declared order, which has to match the adapter's page order.
        assertEquals(
            listOf("InformationFragment", "InviteListFragment", "PassportFragment", "SettingsFragment"),
            ProfileAdapter.ProfilePage.values().map { profile.page(it).javaClass.simpleName }
        )
        // Comparing whole lists also fails if any second account of this type is registered.
        assertEquals(listOf("kay@example.org"), AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).map { it.name })
    }

    @Test
    fun tappingTheAccountNameOffersTheSignedInAccountsAndTheirManagement() {
        val profile = ProfileTab.open("kay@example.org")

        Host.tap(profile.binding.username)
        Host.idle(4)

        // The dialog is found by tag on the profile's child fragment manager, so it must be shown
        // as a child of the profile fragment; the cast fails the test if another fragment holds
        // that tag.
        val dialog = profile.childFragmentManager.findFragmentByTag("account_selection") as AccountSelectionDialogFragment
        // filterIsInstance keeps only the account rows and drops others such as the manage row;
        // the single expected pair says the one account is marked selected.
        assertEquals(listOf("kay@example.org" to true), dialog.viewModel.state.value!!.accountList.filterIsInstance<AccountItem>().map { it.account to it.isSelected })

        // Its last row, "Manage accounts", opens the manage-accounts screen.
        val rows = dialog.binding.content as RecyclerView
        // getChildAt counts only laid-out children, so taking the last one as the manage row
        // relies on the whole short list being laid out.
        Host.tap(rows.getChildAt(rows.childCount - 1))
        Host.idle(2)
        // The safe calls yield null when nothing was started, so the assertion reports a mismatch
        // instead of throwing.
        assertEquals(ManageAccountsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun logOutFromTheSettingsPageSignsTheUserOutAndStartsOver() {
        val profile = ProfileTab.open("kay@example.org")
        // tapPage switches to the settings page and returns that page's fragment, which tapRow
        // then acts on.
        val settings = profile.tapPage(ProfileAdapter.ProfilePage.SETTINGS)

        settings.tapRow(R.id.logout_btn)
        Host.idle(2)
        // Logging out first asks for confirmation; the cast fails if the latest dialog is not an
        // androidx AlertDialog, and the positive button confirms.
        Host.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        Host.idle()

        // Confirming removes every account of the environment's type, not only the current one.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).size)
        // With no account left, the app starts over at onboarding.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theInvitesNotificationsSwitchIsSavedAtTheServer() {
        val settings = ProfileTab.openInShell("grace@northwind.example").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        val switch = settings.requireView().findViewById<SettingsView>(R.id.notifications_switch)

        // The switch is tapped twice; the server ends at false only if the second write is applied
        // after the first.
        Host.tap(switch)   // on
        Host.idle(2)
        Host.tap(switch)   // and off again
        Host.idle(2)

        // single throws if no row, or more than one row, has this email.
        val grace = Host.backend.rows("users").single { it["email"] == "grace@northwind.example" }
        assertEquals(false, switch.switchChecked)
        assertEquals(false, grace["invitesPushEnabled"])
    }

    @Test
    fun theScheduleVisibilitySwitchTappedOffIsSavedAndShowsOffOnReopening() {
        // A local function, so the second call rebuilds the tab and settings page and must read
        // the stored value rather than the old switch.
        fun openSettings() = ProfileTab.openInShell("grace@northwind.example").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        val settings = openSettings()
        // Checked means visible on the schedule.
        assertEquals(true, settings.requireView().findViewById<SettingsView>(R.id.scheduling_visibility).switchChecked)

        settings.tapRow(R.id.scheduling_visibility)
        Host.idle(2)

        // The server flag is inverted: turning visibility off stores hideFromEmployeeSchedule as
        // true.
        assertEquals(true, Host.backend.rows("users").single { it["email"] == "grace@northwind.example" }["hideFromEmployeeSchedule"])
        // A fresh settings page shows the saved value, so the switch reads unchecked.
        assertEquals(false, openSettings().requireView().findViewById<SettingsView>(R.id.scheduling_visibility).switchChecked)
    }

    @Test
    fun theHelpCenterPrivacyPolicyAndServerStatusRowsOpenTheirPagesInABrowser() {
        val settings = ProfileTab.open("kay@example.org").tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        // The device has a browser (the chooser the app opens lists it).
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } }
        )

        // Each row is tapped in turn, and map collects one action and data pair per row, in row
        // order.
        val opened = listOf(R.id.help_center, R.id.privacy_policy, R.id.status_btn).map { row ->
            settings.tapRow(row)
            Host.idle(2)
            // Each read removes the intent, so every iteration sees the chooser started by its own
            // tap.
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The chooser wraps the real view intent in EXTRA_INTENT; the !! fails the test if it
            // is missing.
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.let { it.action to it.dataString }
        }
        assertEquals(
            listOf(Intent.ACTION_VIEW to "https://help.example", Intent.ACTION_VIEW to "http://" + app.getString(R.string.privacy_policy_link),
                Intent.ACTION_VIEW to Host.backend.statusPageCheckUrl()),
            opened
        )
    }
}
