/*
 * Holds the calendar component's state: a type tag, a per-date map, the month date and an optional
 * error. It flattens this state into a Parcel in a fixed order.
 */
package app.calendar.state

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import com.mireno.app.ui.models.CalendarDate
import java.util.Date

data class CalendarComponentState(
    val type: ClearSearchIntent,
    val calendarDateMap: MutableMap<Date, CalendarDate>,
    val monthDate: Date?,
    val error: StateError?
) : Parcelable {

    /**
     * The write order is: type name, entry count, each date followed by its CalendarDate,
     * monthDate, error flag, then the error. Anything reading this Parcel must follow the same
     * order. An empty map writes only a count of 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeInt(calendarDateMap.size)
        for ((date, calendarDate) in calendarDateMap) {
            parcel.writeSerializable(date)
            calendarDate.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(monthDate)
        // A leading 0/1 marks whether an error follows.
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarComponentState> =
            CalendarComponentStateCreator as Parcelable.Creator<CalendarComponentState>
    }
}
