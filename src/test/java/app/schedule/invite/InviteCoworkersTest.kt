package app.schedule.invite

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import app.ui.employees.GroupStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.brarodor.BraroDorFragment
import com.mireno.app.ui.screens.schedule.fragments.brarodor.InviteConfirmationViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleTabAdapter.EmployeeSchedulePage
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import zalbevik.EmployeeSchedulePageFragment
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.Date

/**
 * Invite coworkers to an office day: on the week planner's invite page Grace picks Ada for her planned day (next
 * Monday) and sends; the stand-in records the visit request (CreateWorkplaceVisitRequest) for that day and the confirmation
 * (BraroDorFragment) names Ada; its Done leads back to the planner, with
 * no one picked. A coworker who does not work at the office is refused with the message for that.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InviteCoworkersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aCoworkerPickedOnTheInvitePageIsAskedInAndTheConfirmationNamesThem() {
        val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        val (shell, planner) = pickOnTheInvitePage("Ada Lovelace", Date.from(monday.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        Host.idle(40)
        val send = planner.requireView().findViewById<View>(R.id.invite_employees_button)
        assertEquals(View.VISIBLE, send.visibility)
        Host.tap(send)
        Host.idleUntil(10_000) { planner.findNavController().currentDestination?.id == R.id.braroDorFragment }

        // One request beside the seeded one (Grace's earlier invite of Ada).
        val visit = Host.backend.rows("workplaceVisitRequests").single { it["id"].toString() != "2401" }
        assertEquals("1" to monday.toString(), visit["inviteeId"].toString() to visit["date"].toString())
        assertEquals(listOf("2") to "101", (visit["inviterIds"] as List<*>).map { it.toString() } to visit["locationId"].toString())
        val confirmation = Shell.screen(shell) as BraroDorFragment
        val state = ViewModelProvider(confirmation)[InviteConfirmationViewModel::class.java].getUiState().value!!
        assertEquals(listOf("Ada Lovelace"), state.invitedNameList)
        assertTrue(!state.failedToInvite)
        assertTrue("Ada Lovelace" in Host.visibleTexts(confirmation.requireView()))

        // Done goes back to the planner, which does not open the confirmation again.
        Host.tap(confirmation.requireView().findViewById(R.id.invite_confirmation_button_confirm))
        Host.idle(20)
        assertEquals(R.id.schedulingFragment, planner.findNavController().currentDestination?.id)
        val again = Shell.screen(shell) as SchedulingFragment
        assertEquals(View.GONE, again.requireView().findViewById<View>(R.id.invite_employees_button).visibility)
    }

    /** The confirmation still names the coworker asked in once the shell is recreated (a turn of the device). */
    @Test
    fun theConfirmationStillNamesTheCoworkerOnceTheShellIsRecreated() {
        val monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        val (shell, planner) = pickOnTheInvitePage("Ada Lovelace", Date.from(monday.atStartOfDay(ZoneId.systemDefault()).toInstant()))
        Host.idle(40)
        Host.tap(planner.requireView().findViewById(R.id.invite_employees_button))
        Host.idleUntil(10_000) { planner.findNavController().currentDestination?.id == R.id.braroDorFragment }

        shell.recreate()
        Host.idle(20)
        val restored = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<EnvoyActivity>().single()
        val texts = Host.visibleTexts((Shell.screen(restored) as BraroDorFragment).requireView())
        assertTrue(texts.toString(), "Ada Lovelace" in texts)
    }

    @Test
    fun aCoworkerOfAnotherOfficeIsRefusedWithItsOwnMessage() {
        // Margaret works at the other office only: the stand-in refuses her, and nothing is recorded.
        val (_, planner) = pickOnTheInvitePage("Margaret Hamilton")
        Host.idle(40)
        Host.tap(planner.requireView().findViewById(R.id.invite_employees_button))
        val component = ViewModelProvider(planner)[ScheduledInviteComponentViewModel::class.java]
        Host.idleUntil(10_000) { component.state.value!!.error != null }

        assertEquals(R.string.restricted_visitor_err_msg, component.state.value!!.error!!.messageResId)
        assertEquals(R.id.schedulingFragment, planner.findNavController().currentDestination?.id)
        assertTrue(Host.backend.rows("workplaceVisitRequests").none { it["inviteeId"].toString() == "6" })
    }

    /** Opens Grace's week planner on [day] and taps [name]'s row on the invite page. */
    private fun pickOnTheInvitePage(name: String, day: Date = Date()): Pair<EnvoyActivity, SchedulingFragment> {
        val shell = Shell.open("grace@northwind.example")
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(day, AttendanceStatus.SCHEDULED))
        Host.idle(40)
        val planner = Shell.screen(shell) as SchedulingFragment
        tapShown(planner.requireView().findViewById<TabLayout>(R.id.content_view).getTabAt(EmployeeSchedulePage.INVITE.ordinal)!!.view)
        Host.idle(10)
        val page = planner.childFragmentManager.fragments.filterIsInstance<EmployeeSchedulePageFragment>()
            .single { ViewModelProvider(it)[EmployeeSchedulePageViewModel::class.java].getUiState().value!!.mode == GroupStatus.EMPLOYEE_INVITE }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        tapShown((0 until rows.childCount).map { rows.getChildAt(it) }.first { name in Host.visibleTexts(it) })
        return shell to planner
    }

    /** Scrolls the planner, as a finger does, until [view] is on the screen, and taps it. */
    private fun tapShown(view: View) {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        Host.idle(2)
        Host.tap(view)
    }
}
