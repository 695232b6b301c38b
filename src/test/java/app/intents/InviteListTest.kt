package app.intents

import android.content.pm.PackageManager
import app.recycler.PageViewHolder
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.visitor.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The invites page of the profile tab lists the invites to the signed-in user from the stand-in: Kay, a user of no
 * company, is invited to the Harbour Office, once to preregister and once presigned; Preregister opens the invite's
 * pre-registration page, and its OK loads the invites again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InviteListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Signs Kay in (the shell opens on her profile) and taps its Invites tab; gives the shell and the page. */
    private fun kaysInvites(): Pair<EnvoyActivity, InviteListFragment> {
        val shell = Shell.open("kay@example.org") {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        }
        val invites = (Shell.screen(shell) as ProfileFragment).tapPage(ProfileAdapter.ProfilePage.INVITES) as InviteListFragment
        Host.idle(10)
        return shell to invites
    }

    @Test
    fun theProfileTabsInvitesPageListsTheInvitesToMe() {
        val (_, invites) = kaysInvites()

        assertEquals(listOf("1208", "1209"), invites.viewModel.state.value!!.cardList.map { it.inviteId })
        val tomorrow = SimpleDateFormat("EEEE, MMM dd", Locale.getDefault()).format(Date(System.currentTimeMillis() + 86_400_000))
        val shown = Host.visibleTexts(invites.requireView())
        assertTrue(shown.toString(), "Northwind Works invites you to respond" in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("$tomorrow at ") })
    }

    @Test
    fun preregisterOpensTheInvitesPageAndItsOkLoadsTheInvitesAgain() {
        val (shell, invites) = kaysInvites()
        fun card() = invites.binding.recyclerView.findViewHolderForAdapterPosition(0) as PageViewHolder
        assertEquals(shell.getString(R.string.str_preregister), card().startButton.text.toString())
        assertEquals(shell.getString(R.string.str_call_assistance_start_button), card().endButton.text.toString())   // its call

        Host.tap(card().startButton)
        Host.idle(3)
        Screens.preRegisterKaysInvite(shell)

        val shown = Host.visibleTexts(card().itemView)
        assertTrue(shown.toString(), shell.getString(R.string.str_company_health_screening) in shown)
        assertFalse(card().startButton.isShown)
    }

    /**
     * Her presigned invite (1209, the second card) asks the server whether touchless sign-in is offered there: its own
     * start button shows progress, no other card's, and it stops when the answer (off) is in.
     */
    @Test
    fun aPresignedInvitesButtonSpinsAloneUntilItsAnswerIsIn() {
        val (_, invites) = kaysInvites()
        fun button(position: Int) = (invites.binding.recyclerView.findViewHolderForAdapterPosition(position) as PageViewHolder).startButton
        // Which buttons spin while the answer is awaited (this observer runs after the page's).
        val spun = mutableListOf<Pair<Boolean, Boolean>>()
        invites.viewModel.state.observeForever {
            if (it.type == InviteListStatus.CARD_BUTTON_LOADING) spun += button(0).showProgressSpinner to button(1).showProgressSpinner
        }
        Host.tap(button(1))
        assertTrue(Host.idleUntil(10_000) { invites.viewModel.state.value!!.type == InviteListStatus.CARDS_LOADED })
        assertEquals(listOf(false to true), spun)
        assertFalse(button(0).showProgressSpinner || button(1).showProgressSpinner)
    }
}
