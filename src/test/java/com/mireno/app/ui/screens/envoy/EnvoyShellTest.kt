package com.mireno.app.ui.screens.envoy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The main shell of a signed-in user: for a user of a company, bottom navigation with its tabs (each its own shape), the home tab first. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EnvoyShellTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // Each tab's icon has a shape of its own (the tabs tint them alike; only the chosen one shows its word).
        val shapes = (0 until menu.size()).map { i ->
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).also { bitmap ->
                menu.getItem(i).icon!!.apply { setBounds(0, 0, 48, 48) }.draw(Canvas(bitmap))
            }.let { bitmap -> IntArray(48 * 48).also { bitmap.getPixels(it, 0, 48, 0, 0, 48, 48) }.map(Color::alpha) }
        }
        assertEquals(menu.size(), shapes.toSet().size)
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
