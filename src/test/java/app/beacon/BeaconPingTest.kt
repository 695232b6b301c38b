/*
 * Checks that ranging, started by the BLE manager from the app's component, turns a sighted office
 * beacon into a building notice in the backend rows. After sign-in and startRanging(), the same
 * beacon is handed to the ranging notifiers twice. Exactly one notice must result, for location
 * 101 and user u2.
 */
package app.beacon

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.graphql.AppComponent2
import com.mireno.app.Host
import dagger.hilt.internal.GeneratedComponentManager
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The passport's beacon ranging near the office: an office beacon in range pings that office (NotifyBuilding). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BeaconPingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun anOfficeBeaconInRangePingsItsOfficeOnceWithinTwentySeconds() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        // The manager comes from the application's Hilt component provider, not from a
        // constructor.
        val passport = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent2).bleManagerProvider.get()
        passport.startRanging()
        // What altbeacon's scan hands the range notifiers when Northwind HQ's (101) office beacon is near.
        val office = Beacon.Builder().setId1("06649f1a-51ec-40c2-bae0-d1c063eae3bb").setId2("0").setId3("${101 shl 8}")
            .setRssi(-60).setTxPower(-59).build()
        // Hands the beacon to each notifier registered with the application's BeaconManager, for
        // the manager's range region, then idles so any resulting request completes.
        fun ranged() {
            BeaconManager.getInstanceForApplication(app).rangingNotifiers
                .forEach { it.didRangeBeaconsInRegion(listOf(office), passport.rangeRegion) }
            Host.idle(3)
        }

        // Two sightings in a row; the single expected row shows that the second sighting sends no
        // further ping.
        ranged()
        ranged()

        val notices = Host.backend.rows("buildingNotices")
        // The beacon's third identifier is 101 shifted left by eight bits, 25856, and the one
        // expected notice is for location 101.
        assertEquals(listOf("101" to "u2"), notices.map { it["locationId"].toString() to it["userId"].toString() })
    }
}
