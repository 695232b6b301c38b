package com.mireno.app.ui.screens.maps.dialog.room

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import app.maps.roomsheet.RoomLoadStatus
import com.mireno.app.Host
import com.mireno.app.ui.screens.maps.MapTab
import com.mireno.app.ui.screens.maps.dialog.dateselector.MapDateSelectorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Calendar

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
        Host.tap(map.mapToolbarView!!.binding.mapToolbarFilterRecyclerView.getChildAt(0))
        Host.idle()
        val selector = map.childFragmentManager.findFragmentByTag("MapDateSelectorDialog") as MapDateSelectorDialog
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
        if (tomorrow.get(Calendar.DAY_OF_MONTH) == 1) selector.binding.calendarView.goToNext()
        Host.idle()
        Host.tap(shownDays(selector.binding.calendarView).first { it.text.toString() == "${tomorrow.get(Calendar.DAY_OF_MONTH)}" })
        Host.idle()
        if (selector.binding.btnConfirm.isShown) Host.tap(selector.binding.btnConfirm)
        Host.idle(20)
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

    /** The date selector's day cells on screen (the pager's other months lie outside it). */
    private fun shownDays(view: View): List<CheckedTextView> = when {
        view is CheckedTextView -> listOf(view).filter { it.isShown && it.getGlobalVisibleRect(Rect()) }
        view is ViewGroup -> (0 until view.childCount).flatMap { shownDays(view.getChildAt(it)) }
        else -> emptyList()
    }
}
