/*
 * Robolectric tests that drive the debug menu through the app's own screens rather than launching
 * it directly. openMenu turns on the backend's debug feature, signs in, taps the settings row,
 * then builds and sets up the activity from the intent that tap recorded. Robolectric only records
 * started activities, so each test builds the next screen from that intent. The first test checks
 * the tools dialog against FeatureFlag and flips one flag. The second follows the deployments item
 * into DeploymentActivity and toggles a deployment's switch.
 */
package com.mireno.app.ui.screens.debug

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentActivity
import com.mireno.network.models.Deployment
import androidx.test.core.app.ApplicationProvider
import app.core.FeatureFlag
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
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
import org.robolectric.shadows.ShadowDialog

/** The debug menu, opened from the settings page of the profile tab. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DebugMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theToolsItemListsTheFeatureFlagsAndTappingOneInvertsIt() {
        val menu = openMenu("grace@northwind.example")

        Host.tap(menu.findViewById<ItemLineTextView>(R.id.activity_debug_menu_launch_tools).binding.itemContainer)
        Host.idle(2)
        // getLatestDialog returns the dialog shown most recently, so the cast fails if the tools
        // item opened anything other than an androidx AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val first = FeatureFlag.entries.first()
        // The flag's value is read before the tap, so the test holds whether the flag starts on or
        // off.
        val before = menu.viewModel.featureFlagProvider.isEnabled(first)
        // The names are compared in order, so the dialog must list every flag once, in declaration
        // order.
        assertEquals(FeatureFlag.entries.map { it.name }, (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })

        // The first child is the first flag only because the previous assertion proved the order
        // and the list starts at the top.
        Host.tap(dialog.listView.getChildAt(0))
        Host.idle(2)

        assertEquals(!before, menu.viewModel.featureFlagProvider.isEnabled(first))
        // The view model's state map is keyed by flag name, and it must show the flip as well as
        // the provider.
        assertEquals(!before, menu.viewModel.stateLiveData.value!!.featureFlagList[first.name])
    }

    /** Signs [email] in and opens the debug menu from the settings page, the way the settings row opens it. */
    private fun openMenu(email: String): DebugMenuActivity {
        Host.backend.setFeature("envoyDebugSettings", true)   // the company shows its people the debug menu row
        val settings = ProfileTab.openInShell(email).tapPage(ProfileAdapter.ProfilePage.SETTINGS)
        settings.tapRow(R.id.debug_settings)
        Host.idle(2)
        // The settings row starts the menu through the application, so its intent is read from the
        // application's shadow.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        return Robolectric.buildActivity(DebugMenuActivity::class.java, opened).setup().get().also { Host.idle(2) }
    }

    /** The deployments item lists the deployments; a row's switch moves that deployment between blue and green. */
    @Test
    fun theDeploymentsItemListsTheDeploymentsAndASwitchTogglesOne() {
        val menu = openMenu("grace@northwind.example")
        Host.tap(menu.findViewById<ItemLineTextView>(R.id.activity_debug_menu_launch_deployments).binding.itemContainer)
        Host.idle(2)
        // The deployments screen is started by the menu activity, so its intent is read from that
        // activity's shadow.
        val opened = shadowOf(menu).nextStartedActivity
        val deployments = Robolectric.buildActivity(DeploymentActivity::class.java, opened).setup().get()
        Host.idle(4)
        val root = deployments.window.decorView
        assertTrue(Host.visibleTexts(root).containsAll(listOf("authz", "scim-server")))

        val switches = Host.composeNodes(root).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        // The count must match exactly, so adding or removing a switchable row fails this.
        assertEquals(17, switches.size)
        // The switch's OnClick semantics action is called directly instead of sending touches.
        switches.first().config[SemanticsActions.OnClick].action!!()
        Host.idle(2)

        val registry = deployments.viewModel.blueGreenDeploymentManager.deployments.filterIsInstance<Deployment>()
        // Only the first switch's deployment may be green, so the switch order must match the
        // registry.
        assertEquals(listOf("authz"), registry.filter { it.isGreen }.map { it.name })
    }
}
