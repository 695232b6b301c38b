package model

/**
 * A door beacon the doors scan knows, as last seen: [timestamp] is when (ms), [type] "generic" for
 * a beacon listed whenever it is known, and [doorBeacon] the door it stands for.
 */
data class CachedBeacon(
    val id: String,
    val type: String,
    val timestamp: Long,
    val doorBeacon: DoorBeacon,
)

/** A door's beacon: [uuids] are the BLE service UUIDs its advertisements carry. */
data class DoorBeacon(val uuids: List<String>?)
