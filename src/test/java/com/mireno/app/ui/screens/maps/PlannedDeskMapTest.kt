package com.mireno.app.ui.screens.maps

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.core4.startOfDay
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Calendar

/**
 * A planned day's desk on a floor with a plan: in the week planner, the reservation card's desk button opens the map
 * (public_maps_graph) on that desk's floor and day, editing that reservation.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlannedDeskMapTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theDeskButtonOfADayWithADeskOnAFloorWithAPlanOpensTheMapThere() {
        val shell = Shell.open("ada@northwind.example")
        // Ada's desk at Northwind HQ tomorrow: Desk 1A on the ground floor, which has a plan.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time.startOfDay()
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(day, AttendanceStatus.SCHEDULED))
        Host.idle(40)
        val planner = Shell.screen(shell) as SchedulingFragment
        Host.press(planner.requireView(), planner.getString(R.string.scheduled_4))   // the card of a day with a desk: View desk
        Host.idle(30)

        val map = Shell.screen(shell) as MapFragment
        val filter = map.filterStateOf()
        assertEquals("1401", filter.activeReservationId)
        assertEquals(day, filter.activeInterval!!.start.startOfDay())
        assertEquals("Ground floor", map.mapToolbarView!!.findViewById<TextView>(R.id.floor_title).text.toString())
        val names = map.mapConfiguration.currentObjects.map { it.feature.name }
        assertTrue("objects on the ground floor: $names", "Desk 1A" in names)
    }
}
