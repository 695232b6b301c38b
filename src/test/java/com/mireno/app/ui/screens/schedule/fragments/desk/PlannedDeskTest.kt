package com.mireno.app.ui.screens.schedule.fragments.desk

import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.core4.startOfDay
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Instant
import java.util.Date

/**
 * A planned day's desk: in the week planner, the reservation card's desk button on a day with a desk reserved on a
 * floor without a plan opens the desk screen (DeskFragment) with that desk and its floor.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlannedDeskTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Picks [office] in the location picker, opened the way the shell opens it (switch mode). */
    private fun pick(activity: EnvoyActivity, office: String) {
        val intent = Intent(activity, LocationPickerActivity::class.java).putExtra("mode", LocationPickerMode.SWITCH_LOCATIONS)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        Host.idle(20)
        val list = picker.findViewById<ViewGroup>(R.id.list_locations)
        Host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { office in Host.visibleTexts(it) })
        Host.idle(20)
    }

    @Test
    fun theDeskButtonOfADayWithADeskOnAFloorWithoutAPlanOpensTheDeskScreen() {
        val shell = Shell.open("ada@northwind.example")
        pick(shell, "Harbour Office")
        // Ada's desk at the Harbour Office, two days on (Desk H3 on Level 2, which has no floor plan), on the day the
        // stand-in holds it: the app now counts days in London's zone, a day ahead of UTC's from 23:00 UTC in summer.
        val start = Host.backend.rows("reservations").single { it["id"] == "1403" }["startTime"].toString()
        val day = Date.from(Instant.parse(start)).startOfDay()
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(day, AttendanceStatus.SCHEDULED))
        Host.idle(40)

        val planner = Shell.screen(shell) as SchedulingFragment
        // The reservation card (its Compose form, as the location's desk settings draw it): its View desk.
        Host.press(planner.requireView(), planner.getString(R.string.scheduled_4))
        Host.idle(20)

        val desk = Shell.screen(shell) as DeskFragment
        assertEquals("Desk H3", desk.binding.deskItem.footerText)
        assertEquals("Level 2", desk.binding.floorItem.footerText)
        assertTrue(Host.visibleTexts(desk.requireView()).containsAll(listOf("Desk H3", "Level 2")))
    }
}
