package com.mireno.app.ui.screens.schedule.fragments.scheduling

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import app.core4.startOfDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Plan my week: a day of the home's week strip, then its attendance card, opens the week planner (SchedulingFragment in the shell's
 * schedule graph), which loads the signed-in user's registration dates and today's schedule from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlanMyWeekTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theAttendanceCardOpensTheWeekPlannerWithTheRegistrationDates() {
        val shell = Shell.open("grace@northwind.example")
        val home = Shell.screen(shell) as HomeFragment
        // The home's week strip shows at start; a day other than today turns the office card into that day's
        // attendance card, whose button opens the planner.
        val strip = home.attendanceWeekBinding.composeView
        assertTrue(strip.isShown)
        val today = SimpleDateFormat("d", Locale.getDefault()).format(Date())
        val day = Host.composeNodes(strip).first { node ->
            val texts = node.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            node.config.getOrNull(SemanticsActions.OnClick) != null && today !in texts && texts.any { it.all(Char::isDigit) }
        }
        day.config[SemanticsActions.OnClick].action!!()
        Host.idle(4)
        Host.press(home.componentBinding.composeView, home.getString(R.string.msg_check_in))
        Host.idle(40)

        val planner = Shell.screen(shell) as SchedulingFragment
        val texts = Host.visibleTexts(planner.requireView())
        assertTrue(texts.toString(), "Schedule" in texts && "Select multiple" in texts)
        // The week's attendance (EmployeeAttendanceQuery) shows as the attendance banner.
        assertTrue(texts.toString(), "Weekly attendance" in texts)
        // The month's registration dates (EmployeeRegistrationQuery) fill the schedule; today holds Grace's desk.
        val days = ViewModelProvider(shell)[ScheduleViewModel::class.java].getScheduleLiveData().value!!.dateMap
        assertTrue(days.size >= 28)
        assertEquals(listOf("Desk 2A"), days[Date().startOfDay()]!!.reservations.map { it.desk.deskName })

        // Leaving the planner for the Map tab saves its state, the time range's included.
        shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_map
        Host.idle(10)
        assertFalse(Shell.screen(shell) is SchedulingFragment)
    }
}
