package beacon

import com.mireno.app.bluetooth.BleManager
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

/**
 * Hands the office beacons that [bleManager]'s ranging sees on to it: each one pings its office
 * (BleManager.pingLocation) and goes to the manager's range listener.
 */
class BeaconNotifier(private val bleManager: BleManager) : RangeNotifier {

    override fun didRangeBeaconsInRegion(beacons: Collection<Beacon>?, region: Region?) {
        for (beacon in beacons ?: return) {
            if (beacon.id1.toString() != OFFICE_BEACON_UUID) continue
            // For example, id2 = 1 and id3 = 512 give (1 shl 8) + (512 shr 8) = 258.
            val locationId = ((beacon.id2.toInt() shl 8) + (beacon.id3.toInt() shr 8)).toLong()
            bleManager.pingLocation(locationId)
            bleManager.rangeListener?.onRange(locationId)
        }
    }

    private companion object {
        const val OFFICE_BEACON_UUID = "06649f1a-51ec-40c2-bae0-d1c063eae3bb"
    }
}
