/*
 * Intent value carrying a delivery area and floor name; two intents are equal only when both
 * fields match.
 */
package app.delivery.dialog

import com.mireno.data.legacy.models.DeliveryArea

class InitArgumentsIntent(
    val deliveryArea: DeliveryArea,
    val floorName: String
) : DeliveryAreaSheetIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InitArgumentsIntent) {
            return false
        }
        if (this.deliveryArea != other.deliveryArea) {
            return false
        }
        return this.floorName == other.floorName
    }

    override fun hashCode(): Int {
        // Computed as 31 times the area hash plus the floor hash, matching equals so equal intents
        // hash alike; area hash 1 and floor hash 3 give 34.
        val areaHash = this.deliveryArea.hashCode() * 31
        return this.floorName.hashCode() + areaHash
    }

    override fun toString(): String {
        return "InitArgumentsIntent(deliveryArea=" + this.deliveryArea + ", floorName=" + this.floorName + ")"
    }
}
