package com.mireno.app.ui.screens.debug

import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.core.FeatureFlag
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.page
import com.mireno.app.ui.views.ItemLineTextView
import org.junit.Assert.assertEquals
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
}
