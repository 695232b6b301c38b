/*
 * Describes navigation from the map to the visitor area sheet, passing the area and its floor name
 * as navigation arguments. Instances compare, hash and print by both values.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import com.mireno.data.legacy.models.VisitorArea
import java.io.Serializable

class MapToVisitorAreaSheetDirections(
    val visitorArea: VisitorArea,
    val floorName: String
) : NavDirections {
    override val actionId: Int = R.id.action_mapfragment_to_visitortarea_sheetdialog

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The area goes in as Parcelable or Serializable depending on its declared class, and
            // the getter throws if it is neither. A new Bundle is built on every read.
            if (Parcelable::class.java.isAssignableFrom(VisitorArea::class.java)) {
                result.putParcelable("visitorArea", this.visitorArea as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VisitorArea::class.java)) {
                result.putSerializable("visitorArea", this.visitorArea as Serializable)
            } else {
                throw UnsupportedOperationException(VisitorArea::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // floorName is a String, so it is stored directly with putString and needs no type
            // test.
            result.putString("floorName", this.floorName)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapToVisitorAreaSheetDirections) return false

        if (this.visitorArea != other.visitorArea) return false
        if (this.floorName != other.floorName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.visitorArea.hashCode()
        // Example: area hash 4 and floor name hash 1 give 31*4+1 = 125.
        result = 31 * result + this.floorName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToVisitorAreaSheetDialog(visitorArea=" + this.visitorArea + ", floorName=" + this.floorName + ")"
    }
}
