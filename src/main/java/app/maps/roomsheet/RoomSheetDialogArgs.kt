/*
 * Holds the room sheet dialog's three required navigation arguments, floor, interval and room, and
 * rebuilds them from a Bundle. fromBundle runs the same checks for each key in turn: the key is
 * present, the declared type is Parcelable or Serializable, and the stored value is not null. Any
 * failure throws with a message naming the argument, so a partly filled bundle never yields an
 * instance.
 */
package app.maps.roomsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.Room
import java.io.Serializable

data class RoomSheetDialogArgs(
    val floor: Floor,
    val interval: Interval,
    val room: Room
) : NavArgs {
    /**
     * Compares by exact runtime class, then field by field in declaration order, and returns false
     * at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RoomSheetDialogArgs

        if (floor != other.floor) return false
        if (interval != other.interval) return false
        if (room != other.room) return false

        return true
    }

    /**
     * Produces 961*floor + 31*interval + room with Int overflow wrapping. For example, field
     * hashes 1, 2 and 3 give 961 + 62 + 3 = 1026.
     */
    override fun hashCode(): Int {
        var result = floor.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + room.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomSheetDialogArgs(floor=$floor, interval=$interval, room=$room)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoomSheetDialogArgs {
            // Setting the class loader before any read lets the bundle unparcel the app's own
            // Floor, Interval and Room classes. Without it, custom Parcelables can fail with
            // ClassNotFoundException.
            bundle.classLoader = RoomSheetDialogArgs::class.java.classLoader
            val __floor: Floor?
            if (bundle.containsKey("floor")) {
                // The check looks at the declared class, not the stored value, so its outcome is
                // fixed per class. If Floor implemented neither interface, every bundle holding
                // "floor" would throw.
                if (Parcelable::class.java.isAssignableFrom(Floor::class.java) ||
                    Serializable::class.java.isAssignableFrom(Floor::class.java)
                ) {
                    // bundle.get is untyped. The cast throws ClassCastException when the key holds
                    // another type, while a stored null passes the cast and is rejected on the
                    // next line.
                    __floor = bundle.get("floor") as Floor?
                    if (__floor == null) {
                        throw IllegalArgumentException("Argument \"floor\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Floor::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"floor\" is missing and " +
                    "does not have an android:defaultValue")
            }
            // Interval and room go through the same three checks as floor, in that order.
            val __interval: Interval?
            if (bundle.containsKey("interval")) {
                if (Parcelable::class.java.isAssignableFrom(Interval::class.java) ||
                    Serializable::class.java.isAssignableFrom(Interval::class.java)
                ) {
                    __interval = bundle.get("interval") as Interval?
                    if (__interval == null) {
                        throw IllegalArgumentException("Argument \"interval\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Interval::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"interval\" is missing and " +
                    "does not have an android:defaultValue")
            }
            val __room: Room?
            if (bundle.containsKey("room")) {
                if (Parcelable::class.java.isAssignableFrom(Room::class.java) ||
                    Serializable::class.java.isAssignableFrom(Room::class.java)
                ) {
                    __room = bundle.get("room") as Room?
                    if (__room == null) {
                        throw IllegalArgumentException("Argument \"room\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Room::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"room\" is missing and " +
                    "does not have an android:defaultValue")
            }
            // Reached only after all three locals were assigned non-null values, which lets them
            // smart-cast to the non-null constructor parameters.
            return RoomSheetDialogArgs(__floor, __interval, __room)
        }
    }
}
