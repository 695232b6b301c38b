package com.mireno.app.ui.screens.report

import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Reporting a facilities issue (ReportActivity, which the home screen's action menu opens): the
 * categories of the user's office come from the stand-in, and the ticket is added there.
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
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        val report = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        Host.idle()

        val chips = report.findViewById<RecyclerView>(R.id.photo_recycler_view)
        assertEquals(listOf("Cleaning", "IT equipment"), (0 until chips.childCount).map { (chips.getChildAt(it) as android.widget.TextView).text.toString() })
        chips.getChildAt(0).performClick()
        report.findViewById<ItemLineTextView>(R.id.date_toggle_layout_view).footerText = "The kitchen tap drips"
        Host.idle(2)
        report.findViewById<EnvoyToolbar>(R.id.viewModelToolbar).endButton.performClick()
        Host.idle()

        assertEquals(R.id.ticketConfirmationFragment, report.findNavController(R.id.provider_factory).currentDestination?.id)
        val ticket = Host.backend.rows("tickets").single()
        assertEquals(listOf("2001", "The kitchen tap drips", "101"), listOf(ticket["categoryId"], ticket["description"], ticket["locationId"]))
    }
}
