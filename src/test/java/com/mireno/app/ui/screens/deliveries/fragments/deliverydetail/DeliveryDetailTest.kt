package com.mireno.app.ui.screens.deliveries.fragments.deliverydetail

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.visitor.Screens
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

/** A delivery's detail, opened from the mailroom list: marking it picked up reaches the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeliveryDetailTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aPendingDeliveryIsMarkedPickedUp() {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, DeliveriesActivity::class.java)
            .putParcelableArrayListExtra("delivery-areas", arrayListOf(DeliveryArea("901", true, "HQ Mailroom", 1, "active")))
        val activity = Robolectric.buildActivity(DeliveriesActivity::class.java, intent).setup().get()
        Host.idle(20)

        Screens.row(Screens.find(activity.window.decorView, "Large box")!!).performClick()
        Host.idle(8)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.deliveryNavHost)!!
        assertEquals(R.id.pagerFragment, androidx.navigation.fragment.NavHostFragment.findNavController(navHost).currentDestination?.id)
        assertTrue(Screens.texts(activity.window.decorView).contains("Ada Lovelace"))   // the recipient

        Screens.find(activity.window.decorView, app.getString(R.string.mark_picked_up))!!.performClick()
        Host.idle(12)

        val pending = Screens.ask("ada@northwind.example", "{ deliveries(status: [\"pending\"]) { id } }")
        assertFalse(pending, pending.contains("\"1001\""))
    }
}
