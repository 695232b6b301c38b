package com.mireno.app.ui.screens.envoy

import android.view.View
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The main shell of a signed-in user: for a user of a company, bottom navigation with its tabs, the home tab first. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EnvoyShellTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aSignedInUserOpensTheShellOnTheHomeTab() {
        val activity = Shell.open()

        val tabs = activity.binding.navigationView
        assertEquals(View.VISIBLE, tabs.visibility)
        val menu = tabs.menu
        assertEquals(
            listOf("navigation_home", "navigation_ai", "navigation_map", "navigation_member_directory", "navigation_my_account"),
            (0 until menu.size()).map { activity.resources.getResourceEntryName(menu.getItem(it).itemId) }
        )
        assertTrue((0 until menu.size()).all { menu.getItem(it).isVisible })
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertTrue(Shell.screen(activity) is HomeFragment)
    }

    /** The concierge tab (the optional AI tab) opens its graph on a finger's tap; its selection is tracked like the other tabs. */
    @Test
    fun theConciergeTabOpensFromTheBottomNavigation() {
        val activity = Shell.open()

        Host.tap(activity.binding.navigationView.findViewById(R.id.navigation_ai))
        Host.idle()

        assertEquals(R.id.aiConcierge, activity.navController.currentDestination?.id)
        assertEquals(R.id.navigation_ai, activity.binding.navigationView.selectedItemId)
    }

    /** A user of no company (Kay) gets the my-account graph alone, without the bottom navigation. */
    @Test
    fun aUserOfNoCompanyGetsTheMyAccountGraphWithoutTabs() {
        val activity = Shell.open("kay@example.org")

        assertEquals(View.GONE, activity.binding.navigationView.visibility)
        assertEquals(R.id.navigation_my_account, activity.navController.graph.id)
        assertTrue(Shell.screen(activity) is ProfileFragment)
    }
}
