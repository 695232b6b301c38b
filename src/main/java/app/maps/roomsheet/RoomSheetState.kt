/*
 * Holds everything the room sheet shows: load status, error, floor, interval, room, meeting,
 * attendee expansion and time menu. It is written to a Parcel field by field, in a fixed order.
 * Nullable non-parcelable values get a presence flag first. The room can be read back through a
 * check that fails when it is absent.
 */
package app.maps.roomsheet

import android.os.Parcel
import android.os.Parcelable
import app.bridera.TypedParcelCreator
import app.card.StateError
import app.http2.SharedUtils
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.Room

data class RoomSheetState(
    val type: RoomLoadStatus,
    val error: StateError?,
    val floor: Floor?,
    val interval: Interval?,
    val preCheckInWindow: Int?,
    val room: Room?,
    val roomMeeting: RoomMeeting?,
    val attendeeExpanded: Boolean,
    val availableTimeMenu: List<TimeSlot>
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order of writes here is the wire format, so the creator's reader must follow it exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        // Writes 0 for a missing error, or 1 followed by the error's own fields.
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
        out.writeParcelable(floor, flags)
        out.writeParcelable(interval, flags)
        // The flag keeps null apart from any real window value, including 0.
        if (preCheckInWindow == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(preCheckInWindow)
        }
        out.writeParcelable(room, flags)
        if (roomMeeting == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            roomMeeting.writeToParcel(out, flags)
        }
        // Stored as an int: 1 when expanded, 0 when collapsed.
        out.writeInt(if (attendeeExpanded) 1 else 0)
        // The returned iterator walks the time slots, and each one writes its fields after the
        // list data.
        val it = SharedUtils.writeListSize(availableTimeMenu, out)
        while (it.hasNext()) {
            (it.next() as TimeSlot).writeToParcel(out, flags)
        }
    }

    /**
     * For example, with no room set this throws IllegalStateException "Room is not found.".
     */
    fun requireRoom(): Room {
        val message = "${Room::class.java.simpleName} is not found."
        return room ?: throw IllegalStateException(message)
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(8) as Parcelable.Creator<RoomSheetState>
    }

}
