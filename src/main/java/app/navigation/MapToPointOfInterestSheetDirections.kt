/*
 * Describes navigation from the map to the point of interest sheet. actionId names the navigation
 * action, and arguments packs the feature and floor into a Bundle under the keys poiMapFeature and
 * floor. Equality, hashing and text cover both properties, so two instances with equal feature and
 * floor are interchangeable.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature
import java.io.Serializable

class MapToPointOfInterestSheetDirections(
    val poiMapFeature: PointOfInterestMapFeature,
    val floor: Floor
) : NavDirections {
    override val actionId: Int = R.id.action_mapfragment_to_pointofinterestsheetdialog

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments. Each property is stored as
            // Parcelable if its declared class implements it, else as Serializable; otherwise the
            // getter throws UnsupportedOperationException.
            val result = Bundle()
            // The test uses the declared class, not the runtime object, so the same branch is
            // chosen on every call.
            if (Parcelable::class.java.isAssignableFrom(PointOfInterestMapFeature::class.java)) {
                result.putParcelable("poiMapFeature", this.poiMapFeature as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PointOfInterestMapFeature::class.java)) {
                result.putSerializable("poiMapFeature", this.poiMapFeature as Serializable)
            } else {
                throw UnsupportedOperationException(PointOfInterestMapFeature::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Floor::class.java)) {
                result.putParcelable("floor", this.floor as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Floor::class.java)) {
                result.putSerializable("floor", this.floor as Serializable)
            } else {
                throw UnsupportedOperationException(Floor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapToPointOfInterestSheetDirections) return false

        if (this.poiMapFeature != other.poiMapFeature) return false
        if (this.floor != other.floor) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: feature hash 5 and floor hash 2 give 31*5+2 = 157.
        var result = this.poiMapFeature.hashCode()
        result = 31 * result + this.floor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToPointOfInterestSheetDialog(poiMapFeature=" + this.poiMapFeature
            .toString() + ", floor=" + this.floor + ")"
    }
}
