/*
 * Tests the manage-accounts screen with two accounts signed in. openManageAccounts builds the
 * whole path: process start, two sign-ins, the shell activity, a tap on the profile's username,
 * then the account selection dialog's last row. ManageAccountsActivity is then built from the
 * intent that tap queued. Tests check SessionManager2's current account, the AccountManager
 * accounts of the environment's type and the texts the list shows.
 */
package com.mireno.app.ui.screens.profile.activities.account

import android.accounts.AccountManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import app.profile.accounts.AccountSelectionDialogFragment
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.profile.ProfileFragment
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

/**
 * The manage-accounts screen, opened from the account selection of the profile, with two signed-in accounts: switching
 * to one, and removing one.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ManageAccountsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    /** Signs Grace, then Kay, in and opens the manage-accounts screen from the profile's account selection. */
    private fun openManageAccounts(): ManageAccountsActivity {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        // Sign-in order matters: the last account signed in becomes the current one, as the first
        // test asserts.
        Host.signIn("kay@example.org")
        // Each call removes one queued intent, so the loop drains those left by the sign-ins; the
        // read that builds the screen then gets the intent started by the manage row.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // setup() takes the activity through create, start and resume.
        val envoy = Robolectric.buildActivity(EnvoyActivity::class.java).setup().get()
        Host.idle()
        // The profile sits among the child fragments of the shell's host fragment; single fails
        // unless exactly one is a ProfileFragment.
        val profile = envoy.supportFragmentManager.findFragmentById(R.id.host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        Host.tap(profile.binding.username)
        Host.idle(4)
        val rows = (profile.childFragmentManager.findFragmentByTag("account_selection") as AccountSelectionDialogFragment).binding.content as RecyclerView
        // The last laid-out row of the dialog's list is the manage row.
        Host.tap(rows.getChildAt(rows.childCount - 1))
        Host.idle(2)
        // The screen is built with the queued intent, so it receives whatever extras the dialog
        // put on it.
        val screen = Robolectric.buildActivity(ManageAccountsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        Host.idle(4)
        return screen
    }

    @Test
    fun aTappedAccountBecomesTheCurrentOneAndTheShellOpensOnIt() {
        val screen = openManageAccounts()
        val session = app.userManager as SessionManager2
        // This is the account signed in last.
        assertEquals("kay@example.org", session.currentAccount?.name)   // the last account signed in

        val list = screen.findViewById<RecyclerView>(R.id.account_list)
        assertTrue(Host.visibleTexts(list).containsAll(listOf("grace@northwind.example", "kay@example.org")))
        // The first row holds the account that is not current, so the tap is a real switch.
        Host.tap(list.getChildAt(0))   // Grace
        Host.idle(4)

        assertEquals("grace@northwind.example", session.currentAccount?.name)
        // Switching accounts starts the shell again.
        assertEquals(EnvoyActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun theRemoveActionSignsTheTickedAccountOut() {
        val screen = openManageAccounts()
        val list = screen.findViewById<RecyclerView>(R.id.account_list)

        // The delete action works in two presses: the first starts choosing and the second removes
        // the ticked rows.
        Host.tap(screen.findViewById(R.id.action_delete))   // the choice starts
        Host.idle(4)
        Host.tap(list.getChildAt(0))   // Grace is ticked
        Host.idle(4)
        Host.tap(screen.findViewById(R.id.action_delete))   // and removes the ticked one
        Host.idle(4)

        assertEquals(listOf("kay@example.org"), AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).map { it.name })
        // The current account is unchanged because the removed account was not current.
        assertEquals("kay@example.org", (app.userManager as SessionManager2).currentAccount?.name)
        assertFalse(Host.visibleTexts(list).contains("grace@northwind.example"))
    }
}
