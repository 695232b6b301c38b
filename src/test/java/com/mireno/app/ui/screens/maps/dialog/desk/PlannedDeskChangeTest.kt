package com.mireno.app.ui.screens.maps.dialog.desk

import androidx.lifecycle.ViewModelProvider
import app.core4.startOfDay
import app.desk.sheet.DeskSheetStatus
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.screens.maps.MapTab
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Calendar

/**
 * Changing a planned day's desk: the map the week planner opens for a reserved desk (PlannedDeskMapTest) edits that
 * reservation, so another desk's sheet moves it there (ChangeDeskReservation) instead of booking a second desk.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlannedDeskChangeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun anotherDeskPickedOnThePlannedDesksMapMovesTheReservation() {
        val shell = Shell.open("ada@northwind.example")
        // Ada's desk at Northwind HQ tomorrow: Desk 1A (reservation 1401) on the ground floor, which has a plan.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time.startOfDay()
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(day, AttendanceStatus.SCHEDULED))
        Host.idle(40)
        val planner = Shell.screen(shell) as SchedulingFragment
        Host.press(planner.requireView(), planner.getString(R.string.scheduled_4))   // the card of a day with a desk: View desk
        Host.idle(30)
        val map = Shell.screen(shell) as MapFragment

        MapTab.showSecondFloor(map)
        val desk = map.mapConfiguration.currentObjects.first { it.feature.name == "Desk 2A" }
        map.mapConfiguration.strategy.onFeatureChanged(desk)
        Host.idle()
        val sheet = map.parentFragmentManager.fragments.first { it is DeskSheetDialog } as DeskSheetDialog
        Host.tap(sheet.binding.primaryButton)
        Host.idle()

        assertEquals(DeskSheetStatus.DESK_CHANGE_CONFIRMED, sheet.deskSheetViewModel.deskStateLiveData.value!!.type)
        val reservations = Host.backend.rows("reservations").filter { it["userEmail"] == "ada@northwind.example" }
        assertEquals("603", reservations.single { it["id"].toString() == "1401" }["deskId"].toString())
        assertEquals(2, reservations.size)   // moved, no second booking
    }
}
