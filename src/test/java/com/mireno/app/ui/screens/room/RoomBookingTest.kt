package com.mireno.app.ui.screens.room

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.location.Location
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.graphql.AppComponent2
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.views.EnvoyToolbar
import dagger.hilt.internal.GeneratedComponentManager
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Book a room from the home's rooms tile: the room beacons ranged near Northwind HQ (Dune's is 7/4 in the stand-in's
 * seed) become the list of free rooms, and the selected one is booked for the user.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RoomBookingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun aRangedRoomBeaconListsItsFreeRoomWhichIsBookedForTheUser() {
        val shell = Shell.open {
            // The device: location allowed, Bluetooth on, and its last fix at Northwind HQ (101).
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent2).locationTrackerProvider.get()
                .lastLocation = Location("fused").apply { latitude = 40.7128; longitude = -74.006 }
        }
        val started = Shell.exploreTile(shell, 2)
        val room = Robolectric.buildActivity(RoomActivity::class.java, started).setup().get()
        Host.idle(2)
        val list = room.findViewById<RecyclerView>(R.id.room_list)
        fun ranged(major: Int, minor: Int): List<String> {
            // What altbeacon's scan hands the range notifiers when a room beacon is near.
            val beacon = Beacon.Builder().setId1("4b993cd6-1f3a-466f-aac7-cd79c01b9a20").setId2("$major").setId3("$minor")
                .setRssi(-60).setTxPower(-59).build()
            BeaconManager.getInstanceForApplication(app).rangingNotifiers.forEach { it.didRangeBeaconsInRegion(listOf(beacon), null) }
            Host.idle(30)   // the list is asked for once the beacons have held for 5 seconds
            return Host.visibleTexts(list)
        }

        val unknown = ranged(9, 9)
        assertTrue(unknown.toString(), unknown.none { it.startsWith("Atlas") || it.startsWith("Borealis") || it.startsWith("Dune") })
        val dune = ranged(7, 4)
        assertTrue(dune.toString(), "Dune (10)" in dune && "Free all day" in dune && "Seats 10 · TV, Video call" in dune)

        Host.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        Host.idle(2)
        val book = room.findViewById<EnvoyToolbar>(R.id.toolbar).endButton
        assertTrue(book.isEnabled)
        Host.tap(book)
        Host.idleUntil(10_000) { room.isFinishing }

        val event = Host.backend.rows("calendarEvents").single { it["roomId"] == "704" }
        assertEquals("grace@northwind.example", event["organizerEmail"])
        assertEquals(1338, shadowOf(room).resultCode)
        assertEquals("Dune (10)", shadowOf(room).resultIntent.getStringExtra("booked_message"))
        shadowOf(shell).receiveResult(started, shadowOf(room).resultCode, shadowOf(room).resultIntent)
        Host.idle(4)
        assertTrue(room.getString(R.string.home_fragment_icon, "Dune (10)") in Host.visibleTexts(shell.window.decorView))
    }
}
