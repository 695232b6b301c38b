/*
 * Opens the map tab, hands the "AED by the lifts" object to the map strategy's onFeatureChanged as
 * a tap would, and checks that the point-of-interest sheet shown names the ground floor as its
 * floor. The backend is started once for the class.
 */
package com.mireno.app.ui.screens.maps.dialog.pointofinterest

import com.mireno.app.Host
import com.mireno.app.ui.screens.maps.MapTab
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The point-of-interest sheet over the map tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PointOfInterestSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aPointOfInterestTappedOnTheMapOpensItsSheetOnItsFloor() {
        val (activity, map) = MapTab.open()
        val aed = map.mapConfiguration.currentObjects.first { it.feature.name == "AED by the lifts" }
        map.mapConfiguration.strategy.onFeatureChanged(aed)   // what the map view's tap listener hands on
        Host.idle()
        // first throws if no PointOfInterestSheetDialog was shown, so a tap that opened nothing
        // fails here.
        val sheet = MapTab.shown(activity).first { it is PointOfInterestSheetDialog } as PointOfInterestSheetDialog

        assertEquals("Ground floor", sheet.binding.floorName.text.toString())
    }
}
