package com.mireno.app.ui.screens.schedule.fragments.scheduling

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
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
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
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

    /** Opens the planner from a day of the home's week strip and that day's attendance card. */
    private fun openPlanner(): Pair<EnvoyActivity, SchedulingFragment> {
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
        return shell to Shell.screen(shell) as SchedulingFragment
    }

    @Test
    fun theAttendanceCardOpensTheWeekPlannerWithTheRegistrationDates() {
        val (shell, planner) = openPlanner()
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

    @Test
    fun selectMultipleSchedulesTheTwoPickedDays() {
        val (_, planner) = openPlanner()
        Host.idle(10)
        planner.binding.scheduleToolbar.endButton.performClick()
        Host.idle(4)
        // The next two days, each tapped on the calendar's page of its month, among its shown and enabled days.
        val days = (1..2).map { Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, it) }.time.startOfDay() }
        val calendar = planner.binding.calendarView
        for (day in days) {
            if (Calendar.getInstance().apply { time = day }.get(Calendar.MONTH) !=
                Calendar.getInstance().apply { time = calendar.currentDate.date }.get(Calendar.MONTH)) {
                calendar.setCurrentDate(CalendarDay.from(day), false)
                Host.idle(20)
            }
            val root = planner.requireView()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 2200)
            val cells = cells(calendar).filter { it.isShown && it.isEnabled && (it.parent as View).left == ((it.parent as View).parent as View).scrollX }
            checkNotNull(cells.firstOrNull { (it.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(it) as CalendarDay).date == day }) {
                "$day is not among the days that can be picked: ${cells.map { it.text }}"
            }.performClick()
            Host.idle(10)
        }
        assertEquals(days, planner.schedulingViewModel.getUiState().value!!.multiDateSelectionList)

        // Continue registers Grace for both days at once; the stand-in holds her registration on each.
        planner.binding.datePickerBottomSheet.btContinue.performClick()
        Host.idle(20)
        val registered = Host.backend.rows("invites")
            .filter { it["employeeId"] == "2" && it["selfRegistration"] == true }
            .map { it["expectedArrivalTime"].toString().let { time -> time.toLongOrNull() ?: Instant.parse(time).toEpochMilli() } }
        assertTrue(registered.toString(), registered.containsAll(days.map { it.time }))
    }

    private fun cells(view: View): List<CheckedTextView> = when (view) {
        is CheckedTextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { cells(view.getChildAt(it)) }
        else -> emptyList()
    }
}
