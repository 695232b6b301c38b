/*
 * Drives the home screen's office card into the week planner and checks what both schedule pages
 * hold and show. The test opens a shell for Grace's account, fires the card's view-schedule action
 * for today and idles the host so the screen change and loading can finish. It then reads each
 * child page's view-model state and the planner's visible texts. The backend must be started once
 * before any test runs.
 */
package zalbevik

import androidx.lifecycle.ViewModelProvider
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import app.ui.employees.GroupStatus
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Date

/**
 * See who is scheduled: the week planner's "scheduled" page (EmployeeSchedulePageFragment) lists who comes in on the day
 * (ScheduledEmployeesQuery at the stand-in: Grace at Desk 2A today), the other page the coworkers to invite.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ScheduledCoworkersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun thePlannersScheduledPageListsWhoComesInToday() {
        val shell = Shell.open("grace@northwind.example")
        // ViewModelProvider returns the home fragment's existing view model, so the action goes to
        // the card on the open screen.
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(Date(), AttendanceStatus.SCHEDULED))
        // Without idling, the shell would still show the home fragment and the cast below would
        // fail.
        Host.idle(40)

        val planner = Shell.screen(shell) as SchedulingFragment
        val pages = planner.childFragmentManager.fragments.filterIsInstance<EmployeeSchedulePageFragment>()
            .map { ViewModelProvider(it)[EmployeeSchedulePageViewModel::class.java].getUiState().value!! }
        // single throws unless exactly one page has this mode.
        val scheduled = pages.single { it.mode == GroupStatus.EMPLOYEE_SCHEDULED }
        // Exact list equality, so any extra scheduled coworker fails the test.
        assertEquals(listOf("Grace Hopper" to "Desk 2A"), scheduled.employeeList.map { it.employee.name to it.desk?.deskName })
        val toInvite = pages.single { it.mode == GroupStatus.EMPLOYEE_INVITE }
        // Only membership is checked, so other invitees may also be listed.
        assertTrue("Ada Lovelace" in toInvite.employeeList.map { it.employee.name })
        // The page's tab counts them, and Grace's row shows on the page.
        val texts = Host.visibleTexts(planner.requireView())
        // The header is formatted with 1, the one scheduled employee. On failure, the message
        // lists every visible text.
        assertTrue(texts.toString(), planner.getString(R.string.scheduled_employees_header, 1) in texts && "Grace Hopper" in texts)
    }
}
