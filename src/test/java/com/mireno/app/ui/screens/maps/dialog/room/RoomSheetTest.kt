package com.mireno.app.ui.screens.maps.dialog.room

import app.maps.roomsheet.RoomLoadStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.MapTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration
import java.time.Instant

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

    @Test
    fun theDurationPickedOnTheSheetIsTheOneBooked() {
        val (activity, map) = MapTab.open()
        // Borealis is free tomorrow until 10:00 (seed event 1502); Atlas is left to the case above.
        MapTab.showTomorrow(map)
        MapTab.showSecondFloor(map)
        val borealis = map.mapConfiguration.currentObjects.first { it.feature.name == "Borealis" }
        map.mapConfiguration.strategy.onFeatureChanged(borealis)
        Host.idle()
        val sheet = MapTab.shown(activity).first { it is RoomSheetDialog } as RoomSheetDialog
        val slots = sheet.viewModel.state.value!!.availableTimeMenu
        val picked = slots.last()
        assertNotEquals(slots[1].time, picked.time)   // not the default slot

        Host.tap(sheet.binding.durationButton)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        Shadows.shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(slots.size - 1))
        Host.idle()
        assertEquals(sheet.getString(R.string.room_sheet_dialog_button_5, picked.time), sheet.binding.durationButton.text.toString())
        Host.tap(sheet.binding.bookButton)
        Host.idle()

        assertEquals(RoomLoadStatus.ROOM_BOOKED, sheet.viewModel.state.value!!.type)
        val booked = Host.backend.rows("calendarEvents").last { it["roomId"] == "702" }
        val minutes = Duration.between(Instant.parse(booked["startDatetime"].toString()), Instant.parse(booked["endDatetime"].toString())).toMinutes()
        assertEquals(picked.time.toLong(), minutes)
    }
}
