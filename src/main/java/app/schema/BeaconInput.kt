/*
 * A value object for one beacon reading: two readings are equal, and hash alike, only when id,
 * proximity and rssi all match.
 */
package app.schema

class BeaconInput(
  val beaconId: BeaconIdInput,
  val proximity: LocationType,
  val rssi: Int,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is BeaconInput) return false
    if (beaconId != other.beaconId) return false
    if (proximity != other.proximity) return false
    if (rssi != other.rssi) return false
    return true
  }

  override fun hashCode(): Int {
    var result = beaconId.hashCode()
    result = result * 31 + proximity.hashCode()
    result = result * 31 + rssi.hashCode()
    return result
  }

  /**
   * Labels beaconId as id in the printed text.
   */
  override fun toString(): String =
      "BeaconInput(id=$beaconId, proximity=$proximity, rssi=$rssi)"
}
