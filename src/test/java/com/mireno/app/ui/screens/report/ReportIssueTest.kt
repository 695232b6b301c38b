package com.mireno.app.ui.screens.report

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.QuickActionMenuTest
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Reporting a facilities issue (ReportActivity, opened from the home screen's quick-action menu): the
 * categories of the user's office come from the stand-in, and the ticket is added there; another report follows from the
 * confirmation; the home confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReportIssueTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aReportedIssueBecomesATicketAndTheConfirmationShows() {
        val shell = Shell.open()
        QuickActionMenuTest.tap(Shell.screen(shell) as HomeFragment, "Report an issue")
        val started = shadowOf(shell).nextStartedActivityForResult.intent
        val report = Robolectric.buildActivity(ReportActivity::class.java, started).setup().get()
        Host.idle()

        val chips = report.findViewById<RecyclerView>(R.id.photo_recycler_view)
        assertEquals(listOf("Cleaning", "IT equipment"), (0 until chips.childCount).map { (chips.getChildAt(it) as android.widget.TextView).text.toString() })
        val submit = report.findViewById<EnvoyToolbar>(R.id.viewModelToolbar).endButton
        Host.tap(chips.getChildAt(0))
        Host.idle(2)
        assertEquals("submit waits for a description", false, submit.isEnabled)
        send(report, 0, "The kitchen tap drips")

        val navigation = report.findNavController(R.id.provider_factory)
        assertEquals(R.id.ticketConfirmationFragment, navigation.currentDestination?.id)
        val ticket = Host.backend.rows("tickets").single()
        assertEquals(listOf("2001", "The kitchen tap drips", "101"), listOf(ticket["categoryId"], ticket["description"], ticket["locationId"]))
        // The confirmation thanks the user by name and says the issue was reported.
        assertTrue(report.getString(R.string.ticket_confirmation_title, "Grace Hopper") in Host.visibleTexts(report.window.decorView))

        // "Report another issue" opens the form again, empty, and its report becomes a second ticket.
        Host.tap(report.findViewById(R.id.report_another_issue_button))
        Host.idle()
        assertEquals(R.id.reportIssueFragment, navigation.currentDestination?.id)
        assertEquals("", report.findViewById<ItemLineTextView>(R.id.date_toggle_layout_view).footerText)
        send(report, 1, "The printer is out of paper")
        assertEquals(R.id.ticketConfirmationFragment, navigation.currentDestination?.id)
        assertEquals(listOf("2001" to "The kitchen tap drips", "2002" to "The printer is out of paper"),
            Host.backend.rows("tickets").map { it["categoryId"] to it["description"] })

        // Done closes the report; back on the home, its snackbar confirms the ticket to the user's email.
        Host.tap(report.findViewById(R.id.doneButton))
        assertEquals(true, report.isFinishing)
        shadowOf(shell).receiveResult(started, shadowOf(report).resultCode, shadowOf(report).resultIntent)
        Host.idle(4)
        val shown = Host.visibleTexts(shell.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(shell.getString(R.string.home_fragment_title_2),
            shell.getString(R.string.home_fragment_title, "grace@northwind.example"))))
    }

    /** Picks the [category]th chip of the report's form, writes [description] and taps Submit. */
    private fun send(report: ReportActivity, category: Int, description: String) {
        Host.tap(report.findViewById<RecyclerView>(R.id.photo_recycler_view).getChildAt(category))
        report.findViewById<ItemLineTextView>(R.id.date_toggle_layout_view).footerText = description
        Host.idle(2)
        val submit = report.findViewById<EnvoyToolbar>(R.id.viewModelToolbar).endButton
        assertEquals(true, submit.isEnabled)
        Host.tap(submit)
        Host.idle()
    }
}
