package app.beacon

import app.core4.requireValue
import app.intents.InviteListStatus
import app.room.EmitRoomsContinuation
import app.schema.BeaconIdInput
import app.schema.BeaconInput
import app.schema.LocationType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.RangeNotifier
import org.altbeacon.beacon.Region

/**
 * Records the beacons [scanner] ranges: office beacons by id with the time they were last seen
 * (at most every 20 seconds, each time pinging that office: NotifyBuilding), room beacons by
 * their id2/id3 key as a [BeaconInput] (ids, proximity from the distance, rssi), whose whole list
 * then goes to the room screen's view model (EmitRoomsContinuation). After each office sighting
 * the invite list gets a PROXIMITY_UPDATE with the ids seen.
 */
class BeaconRangeNotifier(private val scanner: BeaconScanner) : RangeNotifier {

    override fun didRangeBeaconsInRegion(beacons: Collection<Beacon>?, region: Region?) {
        for (beacon in beacons ?: return) {
            when (beacon.id1.toString()) {
                ROOM_BEACON_UUID -> {
                    // A repeat sighting of the same beacon overwrites its entry. For example, 0.5 m is
                    // immediate, 2.0 near, 10.0 far and 25.0 unknown.
                    val distance = beacon.distance
                    val proximity = when {
                        distance < 1.0 -> LocationType.immediate
                        distance < 3.0 -> LocationType.near
                        distance < 20.0 -> LocationType.far
                        else -> LocationType.unknown
                    }
                    scanner.beaconMap[beacon.id2.toHexString() + beacon.id3.toHexString()] =
                        BeaconInput(BeaconIdInput(beacon.id2.toInt(), beacon.id3.toInt()), proximity, beacon.rssi)
                    val model = scanner.roomViewModel ?: continue
                    // The list is taken after this beacon is stored, so it holds it.
                    val list = scanner.beaconMap.values.map { it as BeaconInput }
                    model.viewModelScope.launch(block = EmitRoomsContinuation(model, list))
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
