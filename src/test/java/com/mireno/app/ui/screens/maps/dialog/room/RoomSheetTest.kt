package com.mireno.app.ui.screens.maps.dialog.room

import app.maps.roomsheet.RoomLoadStatus
import com.mireno.app.Host
import com.mireno.app.ui.screens.maps.MapTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The room sheet over the map tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RoomSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aRoomTappedOnTheMapOpensItsSheetWhichBooksIt() {
        val (activity, map) = MapTab.open()
        // Atlas has a meeting today (14:00-15:00 UTC, seed event 1501); the map is turned to tomorrow, when it is free,
        // with the toolbar's date chip, so the sheet offers booking at any hour.
        MapTab.showTomorrow(map)
        val atlas = map.mapConfiguration.currentObjects.first { it.feature.name == "Atlas" }
        map.mapConfiguration.strategy.onFeatureChanged(atlas)   // what the map view's tap listener hands on
        Host.idle()
        val sheet = MapTab.shown(activity).first { it is RoomSheetDialog } as RoomSheetDialog
        assertEquals("Atlas (8)", sheet.binding.roomName.text.toString())

        Host.tap(sheet.binding.bookButton)
        Host.idle()

        val state = sheet.viewModel.state.value!!
        assertNull(state.error)
        assertEquals(RoomLoadStatus.ROOM_BOOKED, state.type)
    }
}
