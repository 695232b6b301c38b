package app.deleteaccount

import android.accounts.AccountManager
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Deleting the signed-in account from the profile's settings page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeleteAccountTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun cancelClosesTheDeleteDialogAndConfirmingDeactivatesTheAccountAndStartsOver() {
        val profile = ProfileTab.open("kay@example.org")
        val settings = profile.tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        val fragments = profile.requireActivity().supportFragmentManager

        settings.tapRow(R.id.delete_account_btn)
        Host.idle(2)
        val buttons = (fragments.findFragmentByTag("DeleteAccountDialog") as DeleteAccountFragment).requireView()
        // Each button says what it does.
        assertEquals("Cancel", buttons.findViewById<android.widget.TextView>(R.id.first_button).text.toString())
        assertEquals("Delete account", buttons.findViewById<android.widget.TextView>(R.id.second_button).text.toString())
        Host.tap(buttons.findViewById(R.id.first_button))   // Cancel
        Host.idle(2)
        assertNull(fragments.findFragmentByTag("DeleteAccountDialog"))
        assertEquals(null, Host.backend.rows("users").single { it["email"] == "kay@example.org" }["deactivated"])

        settings.tapRow(R.id.delete_account_btn)
        Host.idle(2)
        val dialog = fragments.findFragmentByTag("DeleteAccountDialog") as DeleteAccountFragment
        Host.tap(dialog.requireView().findViewById(R.id.second_button))   // the confirm button
        Host.idle(4)

        val kay = Host.backend.rows("users").single { it["email"] == "kay@example.org" }
        assertEquals(true, kay["deactivated"])
        val app = ApplicationProvider.getApplicationContext<app.graphql.BaseEnvoyApplication>()
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).size)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
