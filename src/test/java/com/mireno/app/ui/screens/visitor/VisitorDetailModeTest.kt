package com.mireno.app.ui.screens.visitor

import app.intents.InviteListFragment
import app.recycler.PageViewHolder
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A card of the profile's invites opens the visitor screen on that one visitor's detail; for an invite to another
 * office with a pre-registration link, "Send invite now" opens the pre-registration page, whose finish loads the
 * invite again.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VisitorDetailModeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Signs Kay in, taps her profile's Invites tab and her invite to preregister; gives the detail screen. */
    private fun kaysInviteDetail(): VisitorActivity {
        val shell = Shell.open("kay@example.org")
        val invites = (Shell.screen(shell) as ProfileFragment).tapPage(ProfileAdapter.ProfilePage.INVITES) as InviteListFragment
        Host.idle(10)
        Host.tap((invites.binding.recyclerView.findViewHolderForAdapterPosition(0) as PageViewHolder).detailText)
        Host.idle(4)

        val started = Screens.started(shell, VisitorActivity::class.java)
        assertEquals("SINGLE_VISITOR_DETAIL", started.intent.getStringExtra("mode"))
        val detail = Robolectric.buildActivity(VisitorActivity::class.java, started.intent).setup().get()
        Host.idle(10)
        return detail
    }

    @Test
    fun anInviteCardOpensItsVisitorsDetail() {
        val detail = kaysInviteDetail()

        assertEquals(R.id.editVisitorFragment, detail.navController.currentDestination?.id)
        val shown = Host.visibleTexts(detail.window.decorView)
        assertTrue(shown.toString(), "kay@example.org" in shown && "Margaret Hamilton" in shown)
    }

    @Test
    fun sendInviteNowOpensThePreRegistrationPageAndItsFinishLoadsTheInviteAgain() {
        val detail = kaysInviteDetail()
        val send = detail.getString(R.string.send_invite_now)

        Host.tap(Screens.find(detail.window.decorView, send)!!)
        Host.idle(3)
        Screens.preRegisterKaysInvite(detail)

        assertFalse(Host.visibleTexts(detail.window.decorView).toString(), send in Host.visibleTexts(detail.window.decorView))
    }
}
