/*
 * Holds a room's event pair status with its current and next calendar events, and can be sent
 * through a Parcel.
 */
package app.maps.roomsheet

import android.os.Parcel
import android.os.Parcelable
import app.bridera.TypedParcelCreator
import com.mireno.data.legacy.models.CalendarEvent

data class RoomMeeting(
    val status: EventPairType,
    val calendarEvent: CalendarEvent?,
    val nextCalendarEvent: CalendarEvent?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The status goes in by enum name and both events may be null; the reading side must take them
     * in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        out.writeParcelable(calendarEvent, flags)
        out.writeParcelable(nextCalendarEvent, flags)
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(9) as Parcelable.Creator<RoomMeeting>
    }

}
