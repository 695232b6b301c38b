package com.mireno.app.ui.screens.maps.dialog.delivery

import app.delivery.dialog.DeliveryType
import com.mireno.app.Host
import com.mireno.app.ui.screens.maps.MapTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The delivery-area sheet over the map tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeliveryAreaSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDeliveryAreaTappedOnTheMapListsTheDeliveriesWaitingThere() {
        val (activity, map) = MapTab.open()
        val mailroom = map.mapConfiguration.currentObjects.first { it.feature.name == "HQ Mailroom" }
        map.mapConfiguration.strategy.onFeatureChanged(mailroom)   // what the map view's tap listener hands on
        Host.idle()
        val sheet = MapTab.shown(activity).first { it is DeliveryAreaSheetDialog } as DeliveryAreaSheetDialog

        val state = sheet.viewModel.dataLiveData.value!!
        assertEquals(DeliveryType.DELIVERIES_LOADED, state.type)
        assertEquals("HQ Mailroom", sheet.binding.titleView.text.toString())
        // Ada's two pending parcels in the mailroom (the one picked up is not listed)
        assertEquals(listOf("PS55501234", "PX1234567890"), state.deliveryList.mapNotNull { it.trackingNumber }.sorted())
        val shown = Host.visibleTexts(sheet.dialog!!.window!!.decorView)
        assertTrue("on the sheet: $shown", shown.containsAll(listOf("PS55501234", "PX1234567890")))
        assertTrue(Host.standsAtTheFoot(sheet))   // its own panel, the tab bar not showing through it
    }
}
