package com.mireno.app.ui.screens.maps.dialog.desk

import android.view.View
import app.desk.sheet.DeskOwnership
import app.desk.sheet.DeskSheetStatus
import com.mireno.app.Host
import com.mireno.app.ui.screens.maps.MapTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The desk sheet over the map tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeskSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFreeDeskTappedOnTheMapOpensItsSheetWhichReservesIt() {
        val (activity, map) = MapTab.open()
        val desk = map.mapConfiguration.currentObjects.first { it.feature.name == "Desk 1A" }
        map.mapConfiguration.strategy.onFeatureChanged(desk)   // what the map view's tap listener hands on
        Host.idle()
        val sheet = MapTab.shown(activity).first { it is DeskSheetDialog } as DeskSheetDialog
        assertEquals("Desk 1A", sheet.deskSheetViewModel.deskStateLiveData.value!!.desk!!.deskName)
        assertTrue(Host.standsAtTheFoot(sheet))   // the map shows above the sheet

        Host.tap(sheet.binding.primaryButton)
        Host.idle()

        val state = sheet.deskSheetViewModel.deskStateLiveData.value!!
        assertEquals(DeskSheetStatus.DESK_CHANGE_CONFIRMED, state.type)
        // the desk reloaded from the stand-in carries Ada's new reservation
        assertTrue(state.desk!!.reservations.any { it.userEmail == "ada@northwind.example" })
    }

    @Test
    fun aDeskThatIsNotAccessibleOpensItsSheetWithoutBooking() {
        val (activity, map) = MapTab.open()
        val desk = map.mapConfiguration.currentObjects.first { it.feature.name == "Desk 1B" }
        map.mapConfiguration.strategy.onFeatureChanged(desk)
        Host.idle()
        val sheet = MapTab.shown(activity).first { it is DeskSheetDialog } as DeskSheetDialog

        val state = sheet.deskSheetViewModel.deskStateLiveData.value!!
        assertEquals("Desk 1B", state.desk!!.deskName)
        assertEquals(DeskOwnership.INACCESSIBLE, state.ownership)
        assertEquals(View.GONE, sheet.binding.primaryButton.visibility)
    }
}
