package com.mireno.app.ui.screens.home

import androidx.lifecycle.ViewModelProvider
import announcement.AnnouncementScreenType
import app.explore.ListKind
import app.home.signin.ComponentType
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Today's dashboard on the home tab, loaded from the stand-in for the signed-in user's office. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeDashboardTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theHomeTabShowsTodaysOfficeAnnouncementsAndCounts() {
        val home = Shell.screen(Shell.open()) as HomeFragment
        val models = ViewModelProvider(home)

        assertEquals("Northwind HQ", home.binding.toolbar.locationName.text.toString())
        assertEquals(ComponentType.CARDS_LOADED, models[OfficeCardComponentViewModel::class.java].uiStateLiveData.value?.type)
        val announcements = models[AnnouncementComponentViewModel::class.java].getState().value!!
        assertEquals(AnnouncementScreenType.ANNOUNCEMENTS_LOADED, announcements.type)
        assertEquals(
            listOf("Fire drill on Friday"),
            announcements.announcementList.map { (it as app.card.AnnouncementCard).announcement.title }
        )
        assertEquals(ListKind.DELIVERIES_VISITORS_LOADED, models[ExploreComponentViewModel::class.java].UiState.value?.type)
    }
}
