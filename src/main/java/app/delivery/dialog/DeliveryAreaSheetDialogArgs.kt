/*
 * Holds the two navigation arguments of the delivery-area sheet and rebuilds them from a Bundle.
 * fromBundle checks each key in turn and throws IllegalArgumentException for a missing key or a
 * null value, so a returned object always has both fields set; equality and hashing use both
 * fields.
 */
package app.delivery.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.data.legacy.models.DeliveryArea
import java.io.Serializable

class DeliveryAreaSheetDialogArgs(
    val deliveryArea: DeliveryArea,
    val floorName: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeliveryAreaSheetDialogArgs) {
            return false
        }
        if (this.deliveryArea != other.deliveryArea) {
            return false
        }
        return this.floorName == other.floorName
    }

    override fun hashCode(): Int {
        // Combines as 31 times the area hash plus the floor hash, so an area hash of 2 and a floor
        // hash of 5 give 67.
        val areaHash = this.deliveryArea.hashCode() * 31
        return this.floorName.hashCode() + areaHash
    }

    override fun toString(): String {
        return "DeliveryAreaSheetDialogArgs(deliveryArea=" + this.deliveryArea + ", floorName=" + this.floorName + ")"
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): DeliveryAreaSheetDialogArgs {
            // Set before any read so that a DeliveryArea stored as a Parcelable can be rebuilt
            // with this app's classes.
            bundle.classLoader = DeliveryAreaSheetDialogArgs::class.java.classLoader
            if (!bundle.containsKey("deliveryArea")) {
                throw IllegalArgumentException("Required argument \"deliveryArea\" is missing and does not have an android:defaultValue")
            }
            // This type check runs on every call, after the key check, and throws
            // UnsupportedOperationException when DeliveryArea is neither Parcelable nor
            // Serializable.
            if (!Parcelable::class.java.isAssignableFrom(DeliveryArea::class.java) && !Serializable::class.java.isAssignableFrom(DeliveryArea::class.java)) {
                throw UnsupportedOperationException(DeliveryArea::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that exists but holds null still fails, with a message distinct from the
            // missing-key case.
            val deliveryArea = bundle.get("deliveryArea") as DeliveryArea?
                ?: throw IllegalArgumentException("Argument \"deliveryArea\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("floorName")) {
                throw IllegalArgumentException("Required argument \"floorName\" is missing and does not have an android:defaultValue")
            }
            val string = bundle.getString("floorName")
                ?: throw IllegalArgumentException("Argument \"floorName\" is marked as non-null but was passed a null value.")
            return DeliveryAreaSheetDialogArgs(deliveryArea, string)
        }
    }
}
