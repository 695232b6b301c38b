package com.mireno.app.ui.screens.home

import android.content.pm.PackageManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.actionmenu.ActionMenuFragment
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity
import com.mireno.app.ui.screens.report.ReportActivity
import com.mireno.app.ui.screens.room.RoomActivity
import com.mireno.app.ui.screens.scan.SyraTixActivity
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.data.legacy.models.DeliveryArea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The home toolbar's quick-action menu: the seeded company's actions, each opening its screen from the home. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class QuickActionMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()

        /** Opens [home]'s quick-action menu and taps its row [label]; returns the rows it showed. */
        fun tap(home: HomeFragment, label: String): List<String> {
            Host.tap(home.binding.toolbar.quickActionIcon)
            Host.idle()
            val menu = home.childFragmentManager.findFragmentByTag("ActionMenuDialog") as ActionMenuFragment
            val rows = Host.visibleTexts(menu.requireView())
            Host.tap(ArrayList<View>().also { menu.requireView().findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single())
            Host.idle()
            return rows
        }
    }

    /** Opens the shell on a device with a camera (the package scan's row shows). */
    private fun openWithCamera() = Shell.open {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
    }

    @Test
    fun eachShownQuickActionOpensItsScreen() {
        val shell = openWithCamera()
        val home = Shell.screen(shell) as HomeFragment
        val screens = linkedMapOf(
            "Invite a visitor" to SydaLiaActivity::class.java,
            "Book a room" to RoomActivity::class.java,
            "Send an emergency notification" to SendEmergencyNotificationActivity::class.java,
            "Scan a package" to SyraTixActivity::class.java,
            "Report an issue" to ReportActivity::class.java,
        )
        for ((label, screen) in screens) {
            // The HQ mailroom takes new deliveries; the pass and the front-desk call are off for Northwind.
            assertEquals(screens.keys.toList().let { it.take(4) + "You can add deliveries here" + it.drop(4) }, tap(home, label))

            val opened = shadowOf(shell).nextStartedActivityForResult.intent
            assertEquals(screen.name, opened.component?.className)
            assertNull(home.childFragmentManager.findFragmentByTag("ActionMenuDialog"))
            if (screen == SyraTixActivity::class.java) {
                assertEquals(listOf("HQ Mailroom"), opened.getParcelableArrayListExtra<DeliveryArea>("delivery-areas")!!.map { it.name })
            }
        }
    }

    /** The menu stands at the foot of the screen in the room its rows need, each row a finger's height; the home shows above it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMenuTakesTheRoomItsRowsNeed() {
        val home = Shell.screen(openWithCamera()) as HomeFragment
        Host.tap(home.binding.toolbar.quickActionIcon)
        Host.idle()
        val menu = home.childFragmentManager.findFragmentByTag("ActionMenuDialog") as ActionMenuFragment
        val rows = menu.binding.root.let { list -> (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown } }
        assertEquals(6, rows.size)
        assertTrue(rows.all { it.height >= 48 * it.resources.displayMetrics.density })
        assertTrue(Host.standsAtTheFoot(menu))
    }
}
