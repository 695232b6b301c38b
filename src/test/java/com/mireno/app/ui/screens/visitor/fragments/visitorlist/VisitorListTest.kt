package com.mireno.app.ui.screens.visitor.fragments.visitorlist

import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.screens.visitor.VisitorActivity
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.mireno.app.R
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
 * The host's visitor list, opened from the home screen's visitors tile, against the backend stand-in;
 * the toolbar's filter narrows it to the visitors signed in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VisitorListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Signs Ada in and opens her visitor list from her home screen's visitors tile. */
    private fun openVisitors(): VisitorActivity {
        val intent = Shell.exploreTile(Shell.open("ada@northwind.example"), 1)
        val activity = Robolectric.buildActivity(VisitorActivity::class.java, intent).setup().get()
        Host.idle(20)
        return activity
    }

    @Test
    fun theAdminSeesTheExpectedAndSignedInVisitorsOfAllHosts() {
        val shown = Host.visibleTexts(openVisitors().window.decorView)
        assertTrue(shown.toString(), "Jane Visitor" in shown)   // invited for today
        assertTrue(shown.toString(), "Sam Guest" in shown)      // signed in this morning
        assertTrue(shown.toString(), "Omar Contractor" in shown)   // Grace's visitor: with viewAllVisitors the list starts on all visitors
    }

    @Test
    fun theSignedInFilterLeavesOnlyTheVisitorsInTheBuilding() {
        val activity = openVisitors()
        Screens.tapMenu(activity.findViewById<Toolbar>(R.id.toolbar), R.id.filter_visitors)
        Host.idle(4)
        assertEquals(R.id.filterFragment, activity.navController.currentDestination?.id)

        Host.tap(activity.findViewById<View>(R.id.signed_in))
        Host.idle(2)
        activity.onBackPressedDispatcher.onBackPressed()   // closing the filter applies it
        Host.idle(16)

        val shown = Host.visibleTexts(activity.window.decorView)
        assertTrue(shown.toString(), "Sam Guest" in shown)
        assertFalse(shown.toString(), "Jane Visitor" in shown)
    }
}
