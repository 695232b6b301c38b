package com.mireno.app.ui.screens.home.dialogs.employee

import android.content.ClipboardManager
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mireno.data.legacy.models.Reservation
import employeesheet.PickOptions
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import app.ui.employees.GroupStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import com.mireno.app.ui.screens.maps.MapFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import zalbevik.EmployeeSchedulePageFragment
import java.util.Date

/**
 * The selected-coworker sheet: a coworker tapped on the week planner's "scheduled" page opens EmployeeSelectedDialog
 * (schedule mode) with their name, contact row and week; a long press on the e-mail row copies it, and the name
 * opens their profile.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmployeeSelectedDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Grace opens the planner from the home's office card and taps her own row on its "scheduled" page: her sheet. */
    private fun openGracesSheet(shell: EnvoyActivity): Pair<SchedulingFragment, EmployeeSelectedDialog> {
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(Date(), AttendanceStatus.SCHEDULED))
        Host.idle(40)
        val planner = Shell.screen(shell) as SchedulingFragment
        val page = planner.childFragmentManager.fragments.filterIsInstance<EmployeeSchedulePageFragment>()
            .single { ViewModelProvider(it)[EmployeeSchedulePageViewModel::class.java].getUiState().value!!.mode == GroupStatus.EMPLOYEE_SCHEDULED }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The page lies below the calendar: the planner is scrolled down to Grace's row, as a finger's scroll does.
        val grace = rows.getChildAt(0)
        grace.requestRectangleOnScreen(Rect(0, 0, grace.width, grace.height), true)
        Host.idle(2)
        Host.tap(grace)
        Host.idle(40)
        return planner to shell.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<EmployeeSelectedDialog>().single()
    }

    @Test
    fun aCoworkerTappedInThePlannerOpensTheirSheetWhichCopiesTheirEmail() {
        val shell = Shell.open("grace@northwind.example")
        val (planner, sheet) = openGracesSheet(shell)
        val texts = Host.visibleTexts(sheet.requireView())
        assertTrue(texts.toString(), "Grace Hopper (you)" in texts && "Employee schedule" in texts)
        val email = sheet.requireView().findViewById<View>(R.id.follow_up_email)
        assertTrue(email.performLongClick())
        val clipboard = shell.getSystemService(ClipboardManager::class.java)
        assertEquals("grace@northwind.example", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The name opens the coworker's profile in place of the sheet.
        Host.tap(sheet.requireView().findViewById(R.id.employee_name))
        Host.idle(40)
        assertEquals(R.id.employeeDetailFragment, planner.findNavController().currentDestination?.id)
        val profile = Shell.screen(shell) as EmployeeDetailFragment
        assertTrue(Host.visibleTexts(profile.requireView()).toString(), "Grace Hopper" in Host.visibleTexts(profile.requireView()))
    }

    @Test
    fun theSheetsWeekStripLeavesPastDaysOffAndChoosesABookedDayAhead() {
        // The week starts yesterday, whatever today is, so yesterday (past) and tomorrow both stand in the strip.
        val today = LocalDate.now(ZoneOffset.UTC)
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("en-US-u-fw-" + today.minusDays(1).dayOfWeek.name.take(3).lowercase()))
        try {
            Host.backend.bookDesk("grace@northwind.example", "603", today.minusDays(1))
            Host.backend.bookDesk("grace@northwind.example", "603", today.plusDays(1))
            val shell = Shell.open("grace@northwind.example")
            val sheet = openGracesSheet(shell).second
            // The strip lies below the collapsed sheet: the sheet is pulled up, as the app expands it on the map.
            sheet.bottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
            Host.idle(10)
            val week = sheet.requireView().findViewById<View>(R.id.employee_weekly_calendar)
            val chosen = mutableListOf<Reservation>()
            sheet.viewModel.uiState.observeForever { state ->
                if (state.destination == PickOptions.MAP_AVAILABLE_DESKS_NEARBY) chosen += state.selectedReservation!!
            }
            fun tapDay(day: LocalDate) {
                val name = day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US)
                val shown = Host.visibleTexts(week)
                assertTrue(shown.toString(), name in shown)
                val cell = Host.composeNodes(week, merged = true).single { node ->
                    node.config.getOrNull(SemanticsActions.OnClick) != null &&
                        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == name }
                }
                Host.touch(week.rootView, cell.boundsInWindow.center.x, cell.boundsInWindow.center.y)
                Host.idle(10)
            }

            tapDay(today.minusDays(1))
            assertEquals(emptyList<Reservation>(), chosen)
            tapDay(today.plusDays(1))
            assertEquals(setOf(today.plusDays(1)), chosen.map { it.startDate()!!.toInstant().atZone(ZoneOffset.UTC).toLocalDate() }.toSet())
            // The day chosen opens the map at it.
            Host.idle(20)
            assertTrue(Shell.screen(shell) is MapFragment)
        } finally {
            Locale.setDefault(locale)
        }
    }
}
