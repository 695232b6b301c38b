/*
 * Drives the home screen's office card into the week planner under Robolectric, taps the weekly
 * attendance banner through its Compose semantics, and checks the help sheet that opens. The
 * planner's attendance view model state, read before the tap, gives the expected start and end
 * dates, which the sheet's own view model must match. The backend starts once for the class, and
 * each step idles the host so queued work settles before the next lookup.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog

import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import app.attendance.AttendanceEventType
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.attendance.AttendanceComponentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date

/**
 * Attendance help: in the week planner (reached from the home tab's attendance card), a tap on the weekly
 * attendance banner opens the attendance help sheet for the loaded week (the last whole one).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AttendanceHelpTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aTapOnTheWeeklyAttendanceBannerOpensTheAttendanceHelpSheet() {
        val shell = Shell.open("grace@northwind.example")
        // The card action goes straight to the view model with today's date and a scheduled
        // status, so the move to the planner comes from its handling rather than from a tap.
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(Date(), AttendanceStatus.SCHEDULED))
        Host.idle(20)
        val planner = Shell.screen(shell) as SchedulingFragment
        var tries = 0
        // The planner loads its week asynchronously, so this polls for the banner with at most 40
        // idles of three steps each before giving up.
        while (Host.clickableNode(planner.requireView(), "Weekly attendance") == null && tries++ < 40) Host.idle(3)
        // Read after the wait so it holds the loaded week; !! fails the test if no state was
        // posted.
        val loaded = ViewModelProvider(planner)[AttendanceComponentViewModel::class.java].getAttendanceState().value!!

        val banner = Host.clickableNode(planner.requireView(), "Weekly attendance")
        // The message carries the loaded state and every visible text, so a failure shows what the
        // planner drew instead.
        assertTrue("$loaded " + Host.visibleTexts(planner.requireView()), banner != null)
        // Runs the node's OnClick semantics action directly, as a tap would.
        banner!!.config[SemanticsActions.OnClick].action!!()
        Host.idle(10)

        // single() fails if the sheet was not added, or was added more than once.
        val sheet = planner.parentFragmentManager.fragments.filterIsInstance<AttendanceHelpDialog>().single()
        val help = sheet.viewModel.stateLiveData.value!!
        assertEquals(loaded.startDate, help.startDate)
        assertEquals(loaded.endDate, help.endDate)
        // The range is the last whole week: it starts before it ends.
        assertTrue("${help.startDate} ${help.endDate}", help.startDate!!.before(help.endDate))
        val texts = Host.visibleTexts(sheet.requireView())
        assertTrue(texts.toString(), sheet.getString(R.string.attendance_help_title_text) in texts)
        // Handled: the planner keeps its banner and does not reopen the sheet.
        assertEquals(AttendanceEventType.EMPLOYEE_ATTENDANCE_LOADED,
            ViewModelProvider(planner)[AttendanceComponentViewModel::class.java].getAttendanceState().value!!.type)
    }
}
