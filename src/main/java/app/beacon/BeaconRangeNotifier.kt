package app.beacon

import app.core4.requireValue
import app.intents.InviteListStatus
import kotlinx.coroutines.launch
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

/**
 * Records the beacons [scanner] ranges: office beacons by id with the time they were last seen
 * (at most every 20 seconds, each time pinging that office: NotifyBuilding), room beacons by
 * their id2/id3 key. After each office sighting the invite list gets a PROXIMITY_UPDATE with the
 * ids seen.
 */
class BeaconRangeNotifier(private val scanner: BeaconScanner) : RangeNotifier {

    override fun didRangeBeaconsInRegion(beacons: Collection<Beacon>?, region: Region?) {
        for (beacon in beacons ?: return) {
            when (beacon.id1.toString()) {
                ROOM_BEACON_UUID -> {
                    // A repeat sighting of the same beacon overwrites its entry.
                    scanner.beaconMap[beacon.id2.toHexString() + beacon.id3.toHexString()] = beacon
                }
                OFFICE_BEACON_UUID -> {
                    // For example, id2 = 1 and id3 = 512 give (1 shl 8) + (512 shr 8) = 258.
                    val id = ((beacon.id2.toInt() shl 8) + (beacon.id3.toInt() shr 8)).toLong()
                    val now = System.currentTimeMillis()
                    val index = scanner.idList.indexOf(id)
                    // A newly seen office is pinged at once, a known one again after 20 seconds.
                    if (index < 0) {
                        scanner.idList.add(id)
                        scanner.timestampList.add(now)
                        scanner.scheduleList.launch { pingLocation(id, scanner) }
                    } else if (now - (scanner.timestampList[index] as Number).toLong() > 20000L) {
                        scanner.timestampList[index] = now
                        scanner.scheduleList.launch { pingLocation(id, scanner) }
                    }
                    val model = scanner.inviteViewModel ?: continue
                    val current = model.state.requireValue()
                    model.state.postValue(
                        current.copy(
                            type = InviteListStatus.PROXIMITY_UPDATE,
                            proximityLocationIdList = scanner.activeIds.map { (it as Number).toLong() }
                        )
                    )
                }
            }
        }
    }

    private companion object {
        const val ROOM_BEACON_UUID = "4b993cd6-1f3a-466f-aac7-cd79c01b9a20"
        const val OFFICE_BEACON_UUID = "06649f1a-51ec-40c2-bae0-d1c063eae3bb"
    }
}
