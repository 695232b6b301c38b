package app.beacon

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.os.RemoteException
import android.util.ArrayMap
import androidx.lifecycle.LifecycleObserver
import api.repository.EnvoyApiRepository
import app.accounts.result.UserManager
import app.core4.DateHelpers
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import com.mireno.app.ui.screens.room.RoomViewModel
import brarodor.ActionDispatcher
import org.altbeacon.beacon.service.MonitoringStatus
import org.altbeacon.beacon.service.ScanJobScheduler
import timber.log.Timber
import java.util.Collections
import java.util.Date

/**
 * Ranges one fixed region and tracks seen ids; state keeps startRanging from running twice without
 * a stopRanging in between.
 */
class BeaconScanner(
    val context: Context,
    val networkRepository: EnvoyApiRepository,
    val userManager: UserManager,
) : LifecycleObserver {

    var inviteViewModel: InviteListViewModel? = null
    var roomViewModel: RoomViewModel? = null
    var beaconManager: Dk.h? = null

    val beaconMap by lazy { ArrayMap<Any?, Any?>() }
    val lazyService by lazy(
        ActionDispatcher(
            this, 25
        )
    )
    val timestampList: MutableList<Any?> by lazy { ArrayList<Any?>() }
    val idList: MutableList<Any?> by lazy { ArrayList<Any?>() }
    val scheduleList by lazy { Hj.F.b(Hj.F.e() + Hj.O.b) }
    /**
     * The same region instance is passed to start and stop, so stopping matches what was started.
     */
    val rangeRegion = Dk.k_2()

    var state = RecipientType.STOPPED

    companion object {
        /**
         * Milliseconds: 10000 is 10 seconds between foreground scans.
         */
        private const val FOREGROUND_BETWEEN_SCAN_PERIOD: Long = 10000L
        /**
         * 900000 ms is 15 minutes between background scans.
         */
        private const val BACKGROUND_BETWEEN_SCAN_PERIOD: Long = 900000L
        /**
         * Bytes 2-3 must equal 0215; three identifiers span 16, 2 and 2 bytes; the power byte sits
         * at 24.
         */
        private const val BEACON_PARSER = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"

        fun isBluetoothSupported(): Boolean {
            // A null default adapter means the device has no Bluetooth hardware.
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            return if (bluetoothAdapter != null) {
                true
            } else {
                Timber.e("Device does not support Bluetooth: " + "${Build.MANUFACTURER} ${Build.MODEL}")
                false
            }
        }
    }

    // Ids whose matching timestamp (same index in timestampList) passes DateHelpers.isExpiringSoon.
    val activeIds: ArrayList<Any?>
        get() {
            val iterable = idList
            val destination = ArrayList<Any?>()
            for (item in iterable) {
                val id = (item as Number).toLong()
                // Lookup uses the Long value, so ids must be stored as Long and stay index-aligned
                // with timestampList; duplicate ids all read the first timestamp.
                val timestamp = timestampList[idList.indexOf(id)] as Number
                if (DateHelpers.isExpiringSoon(Date(timestamp.toLong()))) {
                    destination.add(item)
                }
            }
            return destination
        }

    fun configureBeaconManager() {
        val instance = Dk.h.f(context)
        // Scan jobs are only switched off while no consumer is bound; once bound, the setting is
        // left as is.
        if (!instance.g() && instance.o) {
            Fk.b_2.a("BeaconManager", "API setEnableScheduledScanJobs false")
            if (instance.g()) {
                Fk.b_2.c("BeaconManager", "ScanJob may not be configured because a consumer is already bound.")
                throw IllegalStateException("Method must be called before starting ranging or monitoring")
            }
            Fk.b_2.f("BeaconManager", "Disabling ScanJobs on Android 8+ may disable delivery of beacon callbacks in the background unless a foreground service is active.")
            instance.o = false
            // Jobs already queued for this context are cancelled, since scan jobs are now off.
            ScanJobScheduler.getInstance().cancelSchedule(instance.a)
        }
        val beaconParsers = instance.i
        // Parsers are replaced rather than appended, so repeated configuration leaves exactly one.
        beaconParsers.clear()
        val beaconParser = Dk.i()
        beaconParser.i(BEACON_PARSER)
        beaconParsers.add(beaconParser)
        Fk.b_2.a("BeaconManager", "API setBackgroundBetweenScanPeriod 900000")
        instance.u = BACKGROUND_BETWEEN_SCAN_PERIOD
        Fk.b_2.a("BeaconManager", "API setForegroundBetweenScanPeriod 10000")
        instance.s = FOREGROUND_BETWEEN_SCAN_PERIOD
        Fk.b_2.a("BeaconManager", "API removeAllRangeNotifiers")
        val rangeNotifiers = instance.d
        // Clearing first keeps a reconfigure from registering a second notifier and doubling
        // callbacks.
        rangeNotifiers.clear()
        val rangeNotifier = AmenityFragment(this)
        Fk.b_2.a("BeaconManager", "API addRangeNotifier $rangeNotifier")
        rangeNotifiers.add(rangeNotifier)
        // Assigned last, so if an earlier step throws, the next startRanging configures again.
        this.beaconManager = instance
    }

    fun startRanging() {
        if (this.beaconManager == null) {
            configureBeaconManager()
        }
        if (state == RecipientType.STOPPED) {
            val manager = beaconManager
            if (manager != null) {
                val region = rangeRegion
                Fk.b_2.a("BeaconManager", "API startRangingBeacons $region")
                Fk.b_2.a("BeaconManager", "startRanging")
                manager.e()
                if (manager.g()) {
                    try {
                        manager.m(region)
                    } catch (e: RemoteException) {
                        Fk.b_2.c("BeaconManager", "Failed to start ranging", e)
                    }
                } else {
                    // Not bound yet: remember the region and bind a consumer
                    synchronized(manager.g) {
                        // Remove-then-add keeps one entry for the region across repeated calls.
                        manager.g.remove(region)
                        manager.g.add(region)
                    }
                    synchronized(manager) {
                        // The consumer is created once and reused, so stopRanging can unbind the
                        // same instance.
                        if (manager.w == null) {
                            manager.w = Dk.e_2(manager)
                        }
                        manager.c(manager.w)
                    }
                }
            }
            // Set even when starting threw RemoteException, so no retry happens until stopRanging
            // resets state.
            state = RecipientType.STARTED
        }
    }

    fun stopRanging() {
        val manager = beaconManager
        if (manager != null) {
            val region = rangeRegion
            Fk.b_2.a("BeaconManager", "API stopRangingBeacons $region")
            Fk.b_2.a("BeaconManager", "stopRangingBeacons")
            manager.e()
            if (manager.g()) {
                try {
                    manager.n(region)
                } catch (e: RemoteException) {
                    Fk.b_2.c("BeaconManager", "Cannot stop ranging", e)
                }
            } else {
                synchronized(manager.h) {
                    manager.g.remove(region)
                }
            }
            // Unbind the consumer once nothing is monitored or ranged anymore
            if (MonitoringStatus.getInstanceForApplication(manager.a).activeRegions.size == 0
                && Collections.unmodifiableSet(manager.f).size == 0
            ) {
                val consumer = manager.w
                if (consumer != null) {
                    if (!manager.h()) {
                        Fk.b_2.f("BeaconManager", "Method invocation will be ignored.")
                    } else {
                        synchronized(manager.b) {
                            if (manager.b.containsKey(consumer)) {
                                Fk.b_2.a("BeaconManager", "Unbinding")
                                // With scan jobs on there is no service connection to unbind; only
                                // the consumer record is dropped.
                                if (!manager.o) {
                                    val connection = (manager.b[consumer] as Dk.g).b
                                    consumer.a.a.unbindService(connection)
                                } else {
                                    Fk.b_2.a(
                                        "BeaconManager",
                                        "Not unbinding from scanning service as we are using scan jobs."
                                    )
                                }
                                Fk.b_2.a("BeaconManager", "Before unbind, consumer count is " + manager.b.size)
                                manager.b.remove(consumer)
                                Fk.b_2.a("BeaconManager", "After unbind, consumer count is " + manager.b.size)
                                // After the last consumer leaves, c is cleared and any scheduled
                                // scan jobs are cancelled.
                                if (manager.b.size == 0) {
                                    manager.c = null
                                    if (manager.o) {
                                        Fk.b_2.d(
                                            "BeaconManager",
                                            "Cancelling scheduled jobs after unbind of last consumer."
                                        )
                                        ScanJobScheduler.getInstance().cancelSchedule(manager.a)
                                    }
                                }
                            } else {
                                Fk.b_2.a("BeaconManager", "This consumer is not bound to: %s", consumer)
                                Fk.b_2.a("BeaconManager", "Bound consumers: ")
                                for (entry in manager.b.entries) {
                                    Fk.b_2.a("BeaconManager", entry.value.toString())
                                }
                            }
                        }
                    }
                    // Cleared even when unbinding was ignored, so the next startRanging binds a
                    // fresh consumer.
                    manager.w = null
                    manager.g.clear()
                    manager.h.clear()
                }
            }
        }
        // Tracking data is reset on every stop, even without a manager, so activeIds is empty
        // afterwards.
        timestampList.clear()
        idList.clear()
        beaconMap.clear()
        inviteViewModel = null
        // Resetting to STOPPED is what lets startRanging run again.
        state = RecipientType.STOPPED
    }
}
