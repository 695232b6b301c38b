/*
 * Robolectric tests that sign a seeded user in, open the pass dialog from the home's quick-action
 * menu and check what it shows. The backend starts once per class, and the propertyPass feature is
 * switched on before each test. openPass drives the shared path: it opens the shell's home, taps
 * the "My pass" row, finds the dialog by its tag and waits on its view model until the state
 * reaches the expected type. Each test then checks visible texts, Compose semantics nodes, or the
 * state after the hosting activity is recreated.
 */
package com.mireno.app.ui.screens.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home.passview.PassViewFragment
import app.home.passview.ReportKind
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The user's pass, opened from the home's quick-action menu where the company has the property pass. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PassTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * This is set before every test rather than once, so each test starts with the feature on.
     */
    @Before
    fun propertyPass() = Host.backend.setFeature("propertyPass", true)

    /** Signs [email] in, taps the menu's pass row and waits for the pass to reach [type]. */
    private fun openPass(email: String, type: ReportKind): PassViewFragment {
        val home = Shell.screen(Shell.open(email)) as HomeFragment
        QuickActionMenuTest.tap(home, "My pass")
        val pass = home.childFragmentManager.findFragmentByTag("PassViewDialog") as PassViewFragment
        // This polls until the state reaches the type, bounded by 10_000, and the assertion below
        // fails and names the type actually reached.
        Host.idleUntil(10_000) { pass.viewModel.uiState.value?.type == type }
        assertEquals(type, pass.viewModel.uiState.value?.type)
        Host.idle(3)
        return pass
    }

    @Test
    fun passShowsTheUsersQrCodeAndExpiry() {
        // Margaret works at the Harbour Office, whose building is Harbour Tower.
        val pass = openPass("margaret@northwind.example", ReportKind.PASS_LOADED)

        assertEquals("${Host.backend.url()}/passes/2301/6/qr.png", pass.viewModel.uiState.value!!.qrCodeUrl)
        val london = ZoneId.of("Europe/London")
        // The expiry is the midnight that starts tomorrow in London, and SimpleDateFormat renders
        // it in the JVM's default time zone.
        val expiry = Date.from(LocalDate.now(london).plusDays(1).atStartOfDay(london).toInstant())
        assertEquals(
            listOf("Pass", "Your pass", "LIVE", "Expires at ${SimpleDateFormat("hh:mm aa MM/dd/yyyy").format(expiry)}", "Harbour Tower", "200 Quay Road, Port Town"),
            Host.visibleTexts(pass.requireView()),
        )
    }

    @Test
    fun officeWithNoConnectedPropertyShowsNoPass() {
        val pass = openPass("grace@northwind.example", ReportKind.NO_CONNECTED_PROPERTIES)

        assertEquals(listOf("Pass", "Your pass", "No address"), Host.visibleTexts(pass.requireView()))
        // Only an exact match of the content-description list counts.
        assertTrue(Host.composeNodes(pass.requireView()).any {
            it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("No pass for this office")
        })
    }

    @Test
    fun theToolbarsCloseShutsThePass() {
        val pass = openPass("margaret@northwind.example", ReportKind.PASS_LOADED)
        // The pass's one control is the toolbar's close.
        val close = Host.composeNodes(pass.requireView()).single { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The tap lands at the centre of the close node's window bounds, and the touch goes to the
        // root view so it is dispatched as a finger's would be.
        val at = close.boundsInWindow.center
        Host.touch(pass.requireView().rootView, at.x, at.y)
        Host.idle()
        // After the dialog closes, the fragment is no longer added.
        assertFalse(pass.isAdded)
    }

    /** The pass stays open while the shell is recreated: at an office with no connected building the restored pass shows the pass error. */
    @Test
    fun aRestoredPassAtAnOfficeWithNoConnectedPropertyShowsTheError() {
        openPass("grace@northwind.example", ReportKind.NO_CONNECTED_PROPERTIES).requireActivity().recreate()
        Host.idle()

        // Recreation creates a new EnvoyActivity, so it is looked up among the resumed activities,
        // and single() requires exactly one.
        val shell = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<EnvoyActivity>().single()
        val pass = (Shell.screen(shell) as HomeFragment).childFragmentManager.findFragmentByTag("PassViewDialog") as PassViewFragment
        // The restored pass reports ERROR, not NO_CONNECTED_PROPERTIES as before recreation.
        assertEquals(ReportKind.ERROR, pass.viewModel.uiState.value?.type)
        assertEquals(R.string.error_generating_pass, pass.viewModel.uiState.value?.error?.messageResId)
    }
}
