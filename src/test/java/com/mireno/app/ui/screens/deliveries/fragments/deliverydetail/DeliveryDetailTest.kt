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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A delivery's detail, opened from the mailroom list: marking it picked up reaches the stand-in and
 * leaves a collected delivery (no edit items); Back returns to the list; the toolbar's Delete removes it there and goes back to the list; a delivery removed in the meantime is
 * refused by the server, and the screen says the request failed.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeliveryDetailTest {

    /**
     * Each test changes the stand-in's data, so each runs against a stand-in of its own (the earlier
     * ones keep running: work the earlier tests' app left behind may still call them).
     */
    @Before
    fun startBackend() = Host.startBackend()

    /** Signs Ada in, opens the mailroom list and taps her box from today; returns the screen on its detail. */
    private fun openTodaysBox(): DeliveriesActivity {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, DeliveriesActivity::class.java)
            .putParcelableArrayListExtra("delivery-areas", arrayListOf(DeliveryArea("901", true, "HQ Mailroom", 1, "active")))
        val activity = Robolectric.buildActivity(DeliveriesActivity::class.java, intent).setup().get()
        Host.idle(20)
        Host.tap(Screens.row(Screens.find(activity.window.decorView, "Large box")!!))
        Host.idle(8)
        return activity
    }

    @Test
    fun aPendingDeliveryIsMarkedPickedUp() {
        val activity = openTodaysBox()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.deliveryNavHost)!!
        assertEquals(R.id.reviewDeliveryFragment, androidx.navigation.fragment.NavHostFragment.findNavController(navHost).currentDestination?.id)
        assertTrue(Host.visibleTexts(activity.window.decorView).contains("Ada Lovelace"))   // the recipient

        Host.tap(Screens.find(activity.window.decorView, activity.getString(R.string.mark_picked_up))!!)
        Host.idle(12)

        val pending = Screens.ask("ada@northwind.example", "{ deliveries(status: [\"pending\"]) { id } }")
        assertFalse(pending, pending.contains("\"1001\""))
        // The delivery the server sends back is collected: no edit items and no pickup in its menu.
        val menu = activity.binding.toolbar.menu
        assertEquals(listOf(false, false), listOf(R.id.edit, R.id.markDeliveryPickup).map { menu.findItem(it).isVisible })
        // Back on the pending list, the parcel is gone.
        activity.onBackPressed()
        Host.idle(12)
        assertFalse("Large box" in Host.visibleTexts(activity.window.decorView))
    }

    @Test
    fun backFromTheDetailReturnsToTheListAndFromTheListClosesIt() {
        val activity = openTodaysBox()
        activity.onBackPressed()
        Host.idle(8)

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.deliveryNavHost)!!
        assertEquals(R.id.fmDeliveriesListScreen, androidx.navigation.fragment.NavHostFragment.findNavController(navHost).currentDestination?.id)
        assertFalse(activity.isFinishing)
        assertTrue(Host.visibleTexts(activity.window.decorView).contains("Large box"))
        assertFalse(activity.binding.toolbar.menu.findItem(R.id.edit).isVisible)

        // Back on the list closes the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theToolbarsDeleteRemovesTheDeliveryAndGoesBackToTheList() {
        val activity = openTodaysBox()
        val menu = activity.binding.toolbar.menu
        // Delivery editing is on and Ada's box may be edited: the detail's menu offers edit, resend and delete.
        assertEquals(listOf(true, true, true), listOf(R.id.edit, R.id.resend, R.id.delete).map { menu.findItem(it).isVisible })
        // Each row of the menu reads its own words; Delete is tapped by its row in the overflow menu.
        val titles = listOf(R.id.edit, R.id.resend, R.id.delete, R.id.filter, R.id.markDeliveryPickup).map { menu.findItem(it).title.toString() }
        assertEquals(titles.distinct(), titles)
        Screens.tapMenu(activity.binding.toolbar, R.id.delete)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.deliveryNavHost)!!
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(navHost)
        Host.idleUntil(10_000) { navController.currentDestination?.id == R.id.fmDeliveriesListScreen }

        assertEquals(R.id.fmDeliveriesListScreen, navController.currentDestination?.id)
        assertTrue(Host.backend.rows("deliveries").none { it["id"].toString() == "1001" })
        assertFalse(menu.findItem(R.id.delete).isVisible)
        Host.idle(12)
        assertFalse("Large box" in Host.visibleTexts(activity.window.decorView))
    }

    @Test
    fun aDeliveryRemovedMeanwhileCannotBeMarkedPickedUp() {
        val activity = openTodaysBox()
        Screens.ask("ada@northwind.example", "mutation { deleteDelivery(id: \"1001\") { id } }")

        Host.tap(Screens.find(activity.window.decorView, activity.getString(R.string.mark_picked_up))!!)
        val error = activity.getString(R.string.mark_picked_up_suspend_error)
        Host.idleUntil(10_000) { error in Host.visibleTexts(activity.window.decorView) }

        val shown = Host.visibleTexts(activity.window.decorView)
        assertTrue(shown.toString(), error in shown)   // the error snackbar: the server refused, the connection is fine
    }

    @Test
    fun aDeliveryUpdatedByTheEditScreenStaysModifiedWhenTheScreenIsRecreated() {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, DeliveriesActivity::class.java)
            .putParcelableArrayListExtra("delivery-areas", arrayListOf(DeliveryArea("901", true, "HQ Mailroom", 1, "active")))
        val controller = Robolectric.buildActivity(DeliveriesActivity::class.java, intent).setup()
        Host.idle(20)
        Host.tap(Screens.row(Screens.find(controller.get().window.decorView, "Large box")!!))
        Host.idle(8)
        fun detail() = controller.get().supportFragmentManager.findFragmentById(R.id.deliveryNavHost)!!
            .childFragmentManager.primaryNavigationFragment as DeliveryDetailFragment
        // The edit screen hands back the updated delivery; then the screen is rotated.
        val delivery = detail().viewModel.state.value!!.delivery!!
        detail().onActivityResult(9100, 9101, Intent().putExtra("delivery", delivery))
        Host.idle(8)
        controller.recreate()
        Host.idle(8)

        assertTrue(detail().viewModel.state.value!!.isModified)
    }
}
