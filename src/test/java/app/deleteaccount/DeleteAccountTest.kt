/*
 * Covers the delete-account dialog reached from the profile tab's settings page. The first test
 * cancels once, checking the button labels and that the user row stays untouched. It then confirms
 * and expects the user deactivated, no accounts of the app's type left, and onboarding started.
 * The second test lays text out natively and taps the privacy-policy text by its pixel position,
 * expecting a chooser that wraps a browser view of the policy while the dialog stays open.
 */
package app.deleteaccount

import android.accounts.AccountManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.TextView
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
import org.robolectric.annotation.GraphicsMode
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
        // The dialog's tag is looked up in this fragment manager after each tap.
        val fragments = profile.requireActivity().supportFragmentManager

        settings.tapRow(R.id.delete_account_btn)
        Host.idle(2)
        val buttons = (fragments.findFragmentByTag("DeleteAccountDialog") as DeleteAccountFragment).requireView()
        // Each button says what it does.
        assertEquals("Cancel", buttons.findViewById<android.widget.TextView>(R.id.first_button).text.toString())
        assertEquals("Delete account", buttons.findViewById<android.widget.TextView>(R.id.second_button).text.toString())
        Host.tap(buttons.findViewById(R.id.first_button))   // Cancel
        Host.idle(2)
        // Cancel must remove the dialog and leave the backend row's deactivated field unset.
        assertNull(fragments.findFragmentByTag("DeleteAccountDialog"))
        assertEquals(null, Host.backend.rows("users").single { it["email"] == "kay@example.org" }["deactivated"])

        settings.tapRow(R.id.delete_account_btn)
        Host.idle(2)
        // Opening the dialog again gives a new fragment, so it is looked up anew rather than
        // reusing the first one.
        val dialog = fragments.findFragmentByTag("DeleteAccountDialog") as DeleteAccountFragment
        Host.tap(dialog.requireView().findViewById(R.id.second_button))   // the confirm button
        Host.idle(4)

        val kay = Host.backend.rows("users").single { it["email"] == "kay@example.org" }
        assertEquals(true, kay["deactivated"])
        val app = ApplicationProvider.getApplicationContext<app.graphql.BaseEnvoyApplication>()
        // Confirming leaves no account of the current environment's account type on the device.
        assertEquals(0, AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).size)
        // Deletion ends with onboarding being started.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the text is laid out as on a device, so the link's place is the device's
    fun theDialogsPrivacyPolicyLinkOpensThePolicyInABrowser() {
        val profile = ProfileTab.open("kay@example.org")
        val settings = profile.tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        val app = ApplicationProvider.getApplicationContext<app.graphql.BaseEnvoyApplication>()
        // The device has a browser (the chooser the app opens lists it).
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } }
        )
        settings.tapRow(R.id.delete_account_btn)
        Host.idle(2)
        val dialog = profile.requireActivity().supportFragmentManager.findFragmentByTag("DeleteAccountDialog") as DeleteAccountFragment

        // Taps the first occurrence of the policy string inside the description. The tap reaches
        // the text through the normal touch path, not by calling a click method.
        tapText(dialog.requireView().findViewById(R.id.description), app.getString(R.string.privacy_policy))
        Host.idle(2)

        // The started activity is the chooser, and the page it offers is the Intent stored in its
        // EXTRA_INTENT extra.
        val page = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW to "http://" + app.getString(R.string.privacy_policy_link), page.action to page.dataString)
        // Following the link leaves the very same dialog instance attached.
        assertEquals(dialog, profile.requireActivity().supportFragmentManager.findFragmentByTag("DeleteAccountDialog"))
    }

    /** Taps [text] within [view] as a finger does: a touch, down then up, on its first letter, through the window. */
    private fun tapText(view: TextView, text: String) {
        // The offset of the text's first character within the view's text.
        val start = view.text.indexOf(text)
        val line = view.layout.getLineForOffset(start)
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        // x is the midpoint between the first character's left and right edges, shifted by the
        // view's window position and left padding. For example, edges 40 and 50, the view at 100
        // and padding 8 give 100 + 8 + 45 = 153.
        val x = place[0] + view.totalPaddingLeft + (view.layout.getPrimaryHorizontal(start) + view.layout.getPrimaryHorizontal(start + 1)) / 2
        // y is the middle of that character's line. For example, a line top of 20 and bottom of
        // 40, the view at 300 and padding 4 give 300 + 4 + 30 = 334.
        val y = place[1] + view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f
        // The touch goes to the root view, so it is dispatched down the hierarchy as a real
        // finger's would be.
        Host.touch(view.rootView, x, y)
    }
}
