package com.mireno.app.ui.screens.report

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.QuickActionMenuTest
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.ItemLineTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBitmapFactory
import java.io.File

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
        // The picked category shows as picked; picking another moves the mark to it.
        Host.tap(chips.getChildAt(1))
        Host.idle(2)
        assertEquals(listOf(false, true), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).isChecked })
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
        // The snackbar reads: its title over its message, each whole on the screen, and no empty button.
        val (title, message) = listOf(R.id.tv_title, R.id.tv_message).map { shell.findViewById<View>(it) }
        val (t, m) = listOf(title, message).map { view -> Rect().also { assertTrue(view.getGlobalVisibleRect(it)) } }
        assertTrue("$t over $m", t.bottom <= m.top && t.height() == title.height && m.height() == message.height)
        assertFalse(shell.findViewById<View>(R.id.btn_action).isShown)
    }

    @Test
    fun aPhotoThatCannotBeReadIsNotAddedAndTheUserIsTold() {
        val report = openForm()
        Host.tap(report.findViewById(R.id.attach_button))
        Host.idle(2)
        val asked = shadowOf(report).lastRequestedPermission
        shadowOf(report.application).grantPermissions(Manifest.permission.CAMERA)
        report.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Host.idle(2)
        val camera = shadowOf(report).nextStartedActivityForResult

        // The camera screen hands back a picture whose file holds no image, which a device's decoder refuses.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val broken = File(report.cacheDir, "broken.jpg").apply { writeText("no image") }
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("com.mireno.app.IMAGE_URI", Uri.fromFile(broken)))
        Host.idle(2)

        assertEquals(0, report.findViewById<ViewGroup>(R.id.photo_layout).childCount)
        assertTrue(Host.visibleTexts(report.window.decorView).contains(report.getString(R.string.report_issue_photo_not_found_title)))
    }

    /** The toolbar's close leaves a filled-in form (Back goes the same way, through CloseIntent); no ticket is sent. */
    @Test
    fun closeLeavesTheFormWithNoTicketSent() {
        val report = openForm()
        val tickets = Host.backend.rows("tickets").size
        fill(report, 0, "The kitchen tap drips")

        Host.tap(report.findViewById<EnvoyToolbar>(R.id.viewModelToolbar).binding.backButton)
        Host.idle(2)
        assertTrue(report.isFinishing)
        assertEquals(tickets, Host.backend.rows("tickets").size)
    }

    /** Opens the home and, from its quick-action menu, the report form. */
    private fun openForm(): ReportActivity {
        val shell = Shell.open()
        QuickActionMenuTest.tap(Shell.screen(shell) as HomeFragment, "Report an issue")
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(shell).nextStartedActivityForResult.intent).setup().get()
        Host.idle()
        return report
    }

    /** Picks the [category]th chip of the report's form and writes [description]. */
    private fun fill(report: ReportActivity, category: Int, description: String) {
        Host.tap(report.findViewById<RecyclerView>(R.id.photo_recycler_view).getChildAt(category))
        report.findViewById<ItemLineTextView>(R.id.date_toggle_layout_view).footerText = description
        Host.idle(2)
    }

    /** Fills the report's form ([fill]) and taps Submit. */
    private fun send(report: ReportActivity, category: Int, description: String) {
        fill(report, category, description)
        val submit = report.findViewById<EnvoyToolbar>(R.id.viewModelToolbar).endButton
        assertEquals(true, submit.isEnabled)
        Host.tap(submit)
        Host.idle()
    }
}
