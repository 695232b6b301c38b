package com.mireno.app.ui.screens.deliveries.fragments.deliverylist

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/** The mailroom list, opened as the home screen's deliveries entry opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeliveriesListTest {

    /** Some tests add deliveries, so each runs against a stand-in of its own. */
    @Before
    fun startBackend() = Host.startBackend()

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

    /**
     * Ada opens the mailroom from the home's tile, then the toolbar's filter, and taps "Picked up": the row shows as
     * chosen, and back on the list only the collected parcel shows; "All" tapped then is the one row drawn as chosen.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFilterFromTheMenuTurnsTheListToPickedUpDeliveries() {
        val shell = Shell.open("ada@northwind.example")
        val activity = Robolectric.buildActivity(DeliveriesActivity::class.java, Shell.exploreTile(shell, 0)).setup().get()
        Host.idle(20)
        activity.binding.toolbar.menu.performIdentifierAction(R.id.filter, 0)
        Host.idle(4)
        fun row(label: Int) = generateSequence(Screens.find(activity.window.decorView, activity.getString(label))!!) { it.parent as? View }
            .first { it is FilterRowView } as FilterRowView
        val rows = listOf(R.string.deliveries_filter_pending, R.string.deliveries_filter_picked_up).map(::row)
        Host.tap(rows[1])
        Host.idle(8)
        assertEquals(listOf(false, true), rows.map { it.currentlySelected })
        activity.onBackPressed()
        Host.idle(12)

        val shown = Host.visibleTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.any { it.endsWith("City Courier") })
        assertFalse(shown.toString(), "Large box" in shown)

        // In the filter again, All after Picked up: All looks chosen, and Pending and Picked up alike, not chosen.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.filter, 0)
        Host.idle(4)
        val status = listOf(R.string.deliveries_filter_all, R.string.deliveries_filter_pending, R.string.deliveries_filter_picked_up).map(::row)
        Host.tap(status[0])
        Host.idle(4)
        val fills = status.map { row ->
            Bitmap.createBitmap(row.width, row.height, Bitmap.Config.ARGB_8888).also { row.draw(Canvas(it)) }.getPixel(row.width - 8, row.height / 2)
        }
        assertEquals(fills[1], fills[2])
        assertNotEquals(fills[0], fills[1])
    }

    /**
     * Opened from Northwind HQ's tile, the list shows the HQ mailroom's parcels and not the Harbour Office's; pulled
     * down, it loads again (a parcel logged meanwhile shows) and still shows each parcel once, and only HQ's.
     */
    @Test
    fun theListShowsItsAreasParcelsOnceAlsoAfterARefresh() {
        val shell = Shell.open("ada@northwind.example")
        Screens.ask("ada@northwind.example", "mutation { addDelivery(carrier: \"13\", deliveryArea: \"902\", recipient: \"1\", notes: \"Harbour parcel\") { id } }")
        val activity = Robolectric.buildActivity(DeliveriesActivity::class.java, Shell.exploreTile(shell, 0)).setup().get()
        Host.idle(20)
        val first = Host.visibleTexts(activity.window.decorView)
        assertTrue(first.toString(), "Large box" in first)
        assertFalse(first.toString(), "Harbour parcel" in first)

        Screens.ask("ada@northwind.example", "mutation { addDelivery(carrier: \"12\", deliveryArea: \"901\", recipient: \"1\", notes: \"Flat envelope\") { id } }")
        pullDown(activity.findViewById(R.id.recyclerView))

        val shown = Host.visibleTexts(activity.window.decorView)
        assertEquals(shown.toString(), listOf(1, 1, 0), listOf("Flat envelope", "Large box", "Harbour parcel").map { text -> shown.count { it == text } })
        assertEquals(shown.toString(), 1, shown.count { it.endsWith("Postal Service") })
    }

    /** Opened from the home's tile, the list shows Ada's parcel from today under its date header, "Today", in words. */
    @Test
    fun todaysParcelStandsUnderTheTodayHeader() {
        val shell = Shell.open("ada@northwind.example")
        val activity = Robolectric.buildActivity(DeliveriesActivity::class.java, Shell.exploreTile(shell, 0)).setup().get()
        Host.idle(20)

        val shown = Host.visibleTexts(activity.window.decorView)
        val today = activity.getString(R.string.deliveries_date_today)
        assertTrue(shown.toString(), today in shown && shown.indexOf(today) < shown.indexOf("Large box"))
    }

    companion object {
        /** Pulls [list] down with a finger from near its top, as a person asks for a refresh, and lets it load. */
        fun pullDown(list: View) {
            val place = IntArray(2).also { list.getLocationInWindow(it) }
            val x = place[0] + list.width / 2f
            val top = place[1] + 20f
            val down = SystemClock.uptimeMillis()
            fun send(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).run {
                list.rootView.dispatchTouchEvent(this)
                recycle()
            }
            send(MotionEvent.ACTION_DOWN, top)
            (1..20).forEach { send(MotionEvent.ACTION_MOVE, top + it * 30f) }
            send(MotionEvent.ACTION_UP, top + 600f)
            endAnimations(list.rootView)
            Host.idle(16)
        }

        /**
         * Ends the view animations under [view] as a device's last frame of each does (ViewGroup.finishAnimatingView calls the
         * view's onAnimationEnd; the host draws no frames): the refresh's spinner reaches its place and asks for the refresh.
         */
        private fun endAnimations(view: View) {
            if (view.animation != null) View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { endAnimations(view.getChildAt(it)) }
        }
    }
}
