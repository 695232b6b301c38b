package com.mireno.app.ui.screens.schedule.fragments.scheduling

import androidx.lifecycle.ViewModelProvider
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import app.core4.startOfDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date

/**
 * Plan my week: the attendance card of the home tab opens the week planner (SchedulingFragment in the shell's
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
        // The attendance card's button hands its day to the office cards (OfficeCardComponentHandler's onButtonClick).
        ViewModelProvider(home)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(Date(), AttendanceStatus.SCHEDULED))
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
    }
}
