package app.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.mireno.app.R
import com.mireno.data.legacy.models.DeliveryArea

import java.io.Serializable

/**
 * Navigation action from the map fragment to the delivery area sheet dialog.
 *
 * @param deliveryArea the delivery area passed to the dialog.
 * @param floorName the floor name passed to the dialog.
 */
data class DeliveryAreaSheetDirections(val deliveryArea: DeliveryArea, val floorName: String) : NavDirections {

    override val actionId: Int = R.id.action_map_fragment_to_deliveryAreaSheetDialog

    override val arguments: Bundle
        get() {
                // A new bundle is built on every access, so changes made to a returned bundle are
                // not kept.
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both is stored as
                // parcelable; any other type throws here.
                if (Parcelable::class.java.isAssignableFrom(DeliveryArea::class.java)) {
                    result.putParcelable("deliveryArea", this.deliveryArea as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DeliveryArea::class.java)) {
                    result.putSerializable("deliveryArea", this.deliveryArea as Serializable)
                } else {
                    throw UnsupportedOperationException(DeliveryArea::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("floorName", this.floorName)
                return result
            }

    /**
     * Reports the action's name rather than the class name.
     */
    override fun toString(): String =
        "ActionMapFragmentToDeliveryAreaSheetDialog(deliveryArea=" + deliveryArea + ", floorName=" + floorName + ")"
}
