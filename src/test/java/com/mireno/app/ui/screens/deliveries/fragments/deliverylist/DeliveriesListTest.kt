package com.mireno.app.ui.screens.deliveries.fragments.deliverylist

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.views.FilterRowView
import com.mireno.data.legacy.models.DeliveryArea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The mailroom list, opened as the home screen's deliveries entry opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeliveriesListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theMailroomOpensOnThePendingDeliveries() {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, DeliveriesActivity::class.java)
            .putParcelableArrayListExtra("delivery-areas", arrayListOf(DeliveryArea("901", true, "HQ Mailroom", 1, "active")))
        val activity = Robolectric.buildActivity(DeliveriesActivity::class.java, intent).setup().get()
        Host.idle(20)

        val shown = Host.visibleTexts(activity.window.decorView)
        // The list opens on the pending parcels: Ada's box from today, not Grace's, picked up yesterday.
        assertTrue(shown.toString(), "Large box" in shown)
        assertEquals(shown.toString(), 1, shown.count { it == "Large box" })
        assertFalse(shown.toString(), shown.any { it.endsWith("City Courier") })
    }

    /** Ada opens the mailroom from the home's tile, then the toolbar's filter, and picks "Picked up": back on the list, the collected parcel shows too. */
    @Test
    fun theFilterFromTheMenuTurnsTheListToPickedUpDeliveries() {
        val shell = Shell.open("ada@northwind.example")
        val activity = Robolectric.buildActivity(DeliveriesActivity::class.java, Shell.exploreTile(shell, 0)).setup().get()
        Host.idle(20)
        activity.binding.toolbar.menu.performIdentifierAction(R.id.filter, 0)
        Host.idle(4)
        val label = Screens.find(activity.window.decorView, activity.getString(R.string.deliveries_filter_picked_up))!!
        generateSequence(label) { it.parent as? View }.first { it is FilterRowView }.performClick()
        Host.idle(8)
        activity.onBackPressed()
        Host.idle(12)

        // The schema names only the pending status, so this filter asks for all and the list adds their picked-up section.
        val shown = Host.visibleTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.endsWith("City Courier") })
        assertEquals(shown.toString(), 1, shown.count { it == "Large box" })
    }
}
