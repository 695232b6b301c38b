/*
 * One test opens the "Reception" visitor area's sheet, then checks both the visitors its own view
 * model loaded and the names drawn on the sheet. The other turns the backend's visitorsOnMaps
 * feature off and checks that the ground floor still lists the mailroom but no Reception object.
 * The @After method turns the feature back on after each test, so a false value does not carry
 * into the next test.
 */
package com.mireno.app.ui.screens.maps.dialog.visitor

import androidx.lifecycle.ViewModelProvider
import app.maps.visitorsheet.VisitorKind
import com.mireno.app.Host
import com.mireno.app.ui.screens.maps.MapTab
import com.mireno.data.legacy.models.Visitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The visitor-area sheet over the map tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VisitorAreaSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aVisitorAreaTappedOnTheMapLoadsTheUsersVisitorsOfTheDay() {
        val (activity, map) = MapTab.open()
        val reception = map.mapConfiguration.currentObjects.first { it.feature.name == "Reception" }
        map.mapConfiguration.strategy.onFeatureChanged(reception)   // what the map view's tap listener hands on
        Host.idle()
        val sheet = MapTab.shown(activity).first { it is VisitorAreaSheetDialog } as VisitorAreaSheetDialog

        // ViewModelProvider scoped to the sheet returns the instance already in the sheet's store
        // rather than a new, empty one.
        val state = ViewModelProvider(sheet)[VisitorAreaSheetViewModel::class.java].getStateData().value!!   // the sheet's own
        assertEquals(VisitorKind.VISITORS_LOADED, state.type)
        // Ada's visitors today: Jane expected this afternoon, Sam signed in this morning
        assertEquals(listOf("Jane Visitor", "Sam Guest"), (state.visitorList as List<*>).map { (it as Visitor).fullName }.sortedBy { it })
        // The loaded state alone does not prove the names were rendered, so the texts in the
        // dialog's window are checked too.
        val shown = Host.visibleTexts(sheet.dialog!!.window!!.decorView)
        assertTrue("on the sheet: $shown", shown.containsAll(listOf("Jane Visitor", "Sam Guest")))
    }

    @After
    fun visitorsOnMaps() = Host.backend.setFeature("visitorsOnMaps", true)

    @Test
    fun withVisitorsOnMapsTurnedOffTheMapDrawsNoVisitorArea() {
        // The feature is switched off before MapTab.open, so the map loads its objects with it
        // already off.
        Host.backend.setFeature("visitorsOnMaps", false)
        val (_, map) = MapTab.open()
        val names = map.mapConfiguration.currentObjects.map { it.feature.name }
        assertTrue("objects on the ground floor: $names", "HQ Mailroom" in names && "Reception" !in names)
    }
}
