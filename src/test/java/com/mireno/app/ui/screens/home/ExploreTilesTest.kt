package com.mireno.app.ui.screens.home

import com.mireno.app.Host
import com.mireno.app.ui.screens.deliveries.DeliveriesActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.room.RoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The home's explore tiles for the seeded company (deliveries, visitors, rooms and emergency all on): each shows and
 * opens its screen (the visitors and emergency tiles' screens are VisitorListTest's and SendEmergencyNotificationTest's).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ExploreTilesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theTilesShowAndOpenTheMailroomAndRoomBooking() {
        val shell = Shell.open()
        val tiles = with((Shell.screen(shell) as HomeFragment).binding) { listOf(firstExplore, secondExplore, thirdExplore, fourthExplore) }
        assertTrue(tiles.all { it.isShown })

        val mailroom = Shell.exploreTile(shell, 0)
        assertEquals(DeliveriesActivity::class.java.name, mailroom.component?.className)
        assertTrue(mailroom.hasExtra("delivery-areas"))

        assertEquals(RoomActivity::class.java.name, Shell.exploreTile(shell, 2).component?.className)
    }
}
