/*
 * Sets up an AltBeacon BeaconManager and turns ranging of one wildcard region on and off, keeping
 * scan results in lists and a map shared with code outside this class. configureBeaconManager
 * prepares the application-wide manager, and startRanging calls it lazily before the first start.
 * The state field prevents a second start until stopRanging resets it; stopRanging also empties
 * the id list, the timestamp list and the map. activeIds reads the two parallel lists, so both
 * must keep ids and timestamps at matching indices.
 */
package app.beacon

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.os.Build
import android.util.ArrayMap
import androidx.lifecycle.LifecycleObserver
import api.repository.EnvoyApiRepository
import app.accounts.result.UserManager
import app.core4.DateHelpers
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import com.mireno.app.ui.screens.room.RoomViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Region
import timber.log.Timber
import java.util.Date

class BeaconScanner(
    val context: Context,
    val networkRepository: EnvoyApiRepository,
    val userManager: UserManager,
) : LifecycleObserver {

    var inviteViewModel: InviteListViewModel? = null
    internal var roomViewModel: RoomViewModel? = null
    var beaconManager: BeaconManager? = null

    /**
     * Cleared by stopRanging together with both lists, so no entries outlast a ranging session.
     */
    val beaconMap by lazy { ArrayMap<Any?, Any?>() }
    val lazyService by lazy(
        BluetoothAdapterLookup(
            this
        )
    )
    val timestampList: MutableList<Any?> by lazy { ArrayList<Any?>() }
    val idList: MutableList<Any?> by lazy { ArrayList<Any?>() }
    /**
     * SupervisorJob lets one failing child coroutine end without cancelling the others in this
     * scope.
     */
    val scheduleList by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    /**
     * Null identifiers act as wildcards, so every beacon the parser accepts falls in this region;
     * the same object must be passed to start and stop.
     */
    val rangeRegion = Region("BeaconScanner", null, null, null)

    var state = RecipientType.STOPPED

    companion object {
        private const val FOREGROUND_BETWEEN_SCAN_PERIOD: Long = 10000L
        /**
         * 900000 ms is 15 minutes between background scans, against 10 seconds in the foreground.
         */
        private const val BACKGROUND_BETWEEN_SCAN_PERIOD: Long = 900000L
        private const val BEACON_PARSER = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"

        fun isBluetoothSupported(): Boolean {
            // A null default adapter means the device has no Bluetooth hardware at all.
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
                // indexOf returns the first match, so a repeated id always uses the timestamp of
                // its first occurrence; each entry in both lists must be a Number.
                val timestamp = timestampList[idList.indexOf(id)] as Number
                if (DateHelpers.isExpiringSoon(Date(timestamp.toLong()))) {
                    destination.add(item)
                }
            }
            return destination
        }

    fun configureBeaconManager() {
        val instance = BeaconManager.getInstanceForApplication(context)
        // The scheduled-job setting is changed only while no consumer is bound.
        if (!instance.isAnyConsumerBound && instance.scheduledScanJobsEnabled) {
            instance.setEnableScheduledScanJobs(false)
        }
        val beaconParsers = instance.beaconParsers
        // Clearing first leaves this layout as the only parser, even after repeated calls.
        beaconParsers.clear()
        beaconParsers.add(BeaconParser().setBeaconLayout(BEACON_PARSER))
        instance.backgroundBetweenScanPeriod = BACKGROUND_BETWEEN_SCAN_PERIOD
        instance.foregroundBetweenScanPeriod = FOREGROUND_BETWEEN_SCAN_PERIOD
        // The manager is one instance per application, so old notifiers are removed to stop them
        // stacking when this runs again.
        instance.removeAllRangeNotifiers()
        instance.addRangeNotifier(BeaconRangeNotifier(this))
        this.beaconManager = instance
    }

    fun startRanging() {
        if (this.beaconManager == null) {
            configureBeaconManager()
        }
        if (state == RecipientType.STOPPED) {
            // Binds the library's own consumer on first use; the region is remembered until
            // stopRanging.
            beaconManager?.startRangingBeacons(rangeRegion)
            // No retry happens until stopRanging resets state.
            state = RecipientType.STARTED
        }
    }

    fun stopRanging() {
        // The library unbinds its consumer once nothing is ranged or monitored anymore.
        beaconManager?.stopRangingBeacons(rangeRegion)
        timestampList.clear()
        idList.clear()
        beaconMap.clear()
        inviteViewModel = null
        state = RecipientType.STOPPED
    }
}
