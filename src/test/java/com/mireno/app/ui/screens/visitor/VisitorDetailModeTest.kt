package com.mireno.app.ui.screens.visitor

import app.intents.InviteListFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** A card of the profile's invites opens the visitor screen on that one visitor's detail. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VisitorDetailModeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun anInviteCardOpensItsVisitorsDetail() {
        val shell = Shell.open("ada@northwind.example")
        Host.tap(shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_my_account))
        Host.idle(8)
        val profile = Shell.screen(shell) as ProfileFragment
        profile.tapPage(ProfileAdapter.ProfilePage.INVITES)
        Host.idle(10)
        val invites = profile.childFragmentManager.fragments.filterIsInstance<InviteListFragment>().single()
        Host.tap(invites.binding.recyclerView.getChildAt(0))   // Jane Visitor's card
        Host.idle(4)

        val started = Screens.started(shell, VisitorActivity::class.java)
        assertEquals("SINGLE_VISITOR_DETAIL", started.intent.getStringExtra("mode"))
        val detail = Robolectric.buildActivity(VisitorActivity::class.java, started.intent).setup().get()
        Host.idle(10)
        assertEquals(R.id.editVisitorFragment, detail.navController.currentDestination?.id)
        val shown = Host.visibleTexts(detail.window.decorView)
        assertTrue(shown.toString(), "jane@visitor.example" in shown)
    }
}
