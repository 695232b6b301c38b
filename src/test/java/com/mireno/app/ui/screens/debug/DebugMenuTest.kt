package com.mireno.app.ui.screens.debug

import android.accounts.AccountManager
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.debugmenu.DebugLoadingState
import app.graphql.BaseEnvoyApplication
import com.mireno.app.ui.screens.debug.activities.deployment.DeploymentActivity
import com.mireno.app.ui.screens.debug.activities.qrcode.QrCodeActivity
import com.mireno.network.models.Deployment
import androidx.test.core.app.ApplicationProvider
import app.core.FeatureFlag
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.page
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
        val settings = ProfileTab.open("kay@example.org").page(ProfileAdapter.ProfilePage.SETTINGS)
        settings.requireView().findViewById<android.view.View>(R.id.debug_settings).performClick()
        Host.idle(2)
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val menu = Robolectric.buildActivity(DebugMenuActivity::class.java, opened).setup().get()
        Host.idle(2)

        menu.findViewById<ItemLineTextView>(R.id.activity_debug_menu_launch_tools).binding.itemContainer.performClick()
        Host.idle(2)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val first = FeatureFlag.entries.first()
        val before = menu.viewModel.featureFlagProvider.isEnabled(first)
        assertEquals(FeatureFlag.entries.map { it.name }, (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })

        dialog.listView.performItemClick(null, 0, 0)
        Host.idle(2)

        assertEquals(!before, menu.viewModel.featureFlagProvider.isEnabled(first))
        assertEquals(!before, menu.viewModel.stateLiveData.value!!.featureFlagList[first.name])
    }

    /** Signs [email] in and opens the debug menu from the settings page, the way the settings row opens it. */
    private fun openMenu(email: String): DebugMenuActivity {
        val settings = ProfileTab.open(email).page(ProfileAdapter.ProfilePage.SETTINGS)
        settings.requireView().findViewById<android.view.View>(R.id.debug_settings).performClick()
        Host.idle(2)
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        return Robolectric.buildActivity(DebugMenuActivity::class.java, opened).setup().get().also { Host.idle(2) }
    }

    /**
     * The auth item opens the QR code scanner; the code it reads (a token the server issued for Grace: the camera
     * is a device, so the scanner's answer is handed back as its result) signs Grace in with that token.
     */
    @Test
    fun theAuthItemScansATokenAndSignsItsUserIn() {
        val menu = openMenu("kay@example.org")
        menu.findViewById<ItemLineTextView>(R.id.activity_debug_menu_launch_auth).binding.itemContainer.performClick()
        Host.idle(2)
        val scan = shadowOf(menu).nextStartedActivityForResult
        assertEquals(QrCodeActivity::class.java.name, scan.intent.component?.className)

        val jwt = Host.backend.signIn("grace@northwind.example")["access_token"] as String
        shadowOf(menu).receiveResult(scan.intent, 3201, Intent().putExtra("jwt", jwt))
        Host.idle(20)

        assertEquals(DebugLoadingState.SUCCESS, menu.viewModel.stateLiveData.value!!.type)
        val app = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()
        assertTrue("grace@northwind.example" in AccountManager.get(app).getAccountsByType(app.apiEnvironment.accountType).map { it.name })
    }

    /** The deployments item lists the deployments; a row's switch moves that deployment between blue and green. */
    @Test
    fun theDeploymentsItemListsTheDeploymentsAndASwitchTogglesOne() {
        val menu = openMenu("kay@example.org")
        menu.findViewById<ItemLineTextView>(R.id.activity_debug_menu_launch_deployments).binding.itemContainer.performClick()
        Host.idle(2)
        val opened = shadowOf(menu).nextStartedActivity
        val deployments = Robolectric.buildActivity(DeploymentActivity::class.java, opened).setup().get()
        Host.idle(4)
        val root = deployments.window.decorView
        assertTrue(Host.visibleTexts(root).containsAll(listOf("authz", "scim-server")))

        val switches = Host.composeNodes(root).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        assertEquals(17, switches.size)
        switches.first().config[SemanticsActions.OnClick].action!!()
        Host.idle(2)

        val registry = deployments.viewModel.blueGreenDeploymentManager.deployments.filterIsInstance<Deployment>()
        assertEquals(listOf("authz"), registry.filter { it.isGreen }.map { it.name })
    }
}
