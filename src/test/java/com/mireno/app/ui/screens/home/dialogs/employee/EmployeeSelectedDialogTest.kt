package com.mireno.app.ui.screens.home.dialogs.employee

import android.content.ClipboardManager
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import app.ui.employees.GroupStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.ZalbeVikViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import zalbevik.ZalbeVikFragment
import java.util.Date

/**
 * The selected-coworker sheet: a coworker tapped on the week planner's "scheduled" page opens EmployeeSelectedDialog
 * (schedule mode) with their name, contact row and week; a long press on the e-mail row copies it, and the name
 * opens their profile.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmployeeSelectedDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aCoworkerTappedInThePlannerOpensTheirSheetWhichCopiesTheirEmail() {
        val shell = Shell.open("grace@northwind.example")
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(Date(), AttendanceStatus.SCHEDULED))
        Host.idle(40)
        val planner = Shell.screen(shell) as SchedulingFragment
        val page = planner.childFragmentManager.fragments.filterIsInstance<ZalbeVikFragment>()
            .single { ViewModelProvider(it)[ZalbeVikViewModel::class.java].getUiState().value!!.mode == GroupStatus.EMPLOYEE_SCHEDULED }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The page lies below the calendar: the planner is scrolled down to Grace's row, as a finger's scroll does.
        val grace = rows.getChildAt(0)
        grace.requestRectangleOnScreen(Rect(0, 0, grace.width, grace.height), true)
        Host.idle(2)
        Host.tap(grace)
        Host.idle(40)

        val sheet = shell.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<EmployeeSelectedDialog>().single()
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
}
