/*
 * Describes navigation from the map to the room sheet, passing floor, interval and room in a
 * Bundle under keys named after each property. Value semantics over all three properties let
 * instances be compared, hashed and logged.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mireno.app.R
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.Room
import java.io.Serializable

class MapToRoomSheetDirections(
    val floor: Floor,
    val interval: Interval,
    val room: Room
) : NavDirections {
    override val actionId: Int = R.id.action_mapfragment_to_roomsheetdialog

    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle, writing floor, interval and room in that
            // order. Each value goes in as Parcelable when its declared class implements it,
            // otherwise as Serializable.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Floor::class.java)) {
                result.putParcelable("floor", this.floor as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Floor::class.java)) {
                result.putSerializable("floor", this.floor as Serializable)
            } else {
                // A class with neither interface makes the getter throw, so no partly filled
                // Bundle reaches the caller.
                throw UnsupportedOperationException(Floor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Interval::class.java)) {
                result.putParcelable("interval", this.interval as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Interval::class.java)) {
                result.putSerializable("interval", this.interval as Serializable)
            } else {
                throw UnsupportedOperationException(Interval::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Room::class.java)) {
                result.putParcelable("room", this.room as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Room::class.java)) {
                result.putSerializable("room", this.room as Serializable)
            } else {
                throw UnsupportedOperationException(Room::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapToRoomSheetDirections) return false

        if (this.floor != other.floor) return false
        if (this.interval != other.interval) return false
        if (this.room != other.room) return false
        return true
    }

    override fun hashCode(): Int {
        // The three hashes combine as 961*floor + 31*interval + room, in Int arithmetic that may
        // wrap. Example: hashes 1, 2 and 3 give 961 + 62 + 3 = 1026.
        var result = this.floor.hashCode()
        result = 31 * result + this.interval.hashCode()
        result = 31 * result + this.room.hashCode()
        return result
    }

    override fun toString(): String {
        // The label is the action name, not the class name.
        return "ActionMapFragmentToRoomSheetDialog(floor=" + this.floor + ", interval=" + this.interval + ", room=" + this.room + ")"
    }
}
