package com.mireno.app.ui.screens.maps.dialog.dateselector

import app.core4.startOfDay
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.screens.maps.MapTab
import com.mireno.data.legacy.models.maps.DeskMapFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The map by date: the toolbar's date chip opens the date selector, and the day picked there is the day the map shows. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapDateSelectorTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** The e-mails of the people booked at [desk] on the day the map shows. */
    private fun bookedAt(map: MapFragment, desk: String) = map.mapFeaturesViewModel.featuresLiveData.value!!.mapFeatures
        .filterIsInstance<DeskMapFeature>().first { it.name == desk }.desk.reservations.map { it.userEmail }

    @Test
    fun pickingTomorrowShowsTomorrowsBookingsOnTheMap() {
        val (_, map) = MapTab.open()
        // Ada has Desk 1A on the ground floor tomorrow (seed reservation 1401), not today.
        assertEquals(emptyList<String>(), bookedAt(map, "Desk 1A"))

        // The toolbar's first chip is the day the map shows; a tap opens the date selector.
        val chips = map.mapToolbarView!!.binding.mapToolbarFilterRecyclerView
        assertTrue(Host.visibleTexts(chips).first().contains(map.getString(R.string.day_today)))
        val tomorrow = MapTab.showTomorrow(map)

        assertEquals(tomorrow.time.startOfDay(), map.filterStateOf().activeInterval!!.start.startOfDay())
        assertEquals(listOf("ada@northwind.example"), bookedAt(map, "Desk 1A"))
        // The date chip names the new day.
        assertEquals(map.mapToolbarComponentViewModel.formatDateRange(map.filterStateOf().activeInterval!!), Host.visibleTexts(chips).first())
    }
}
