/*
 * Turns one GraphQL calendar state into a flat, parcelable day model with three flags and a list
 * of disabled reasons. The secondary constructor derives the flags from the day's status list, and
 * writeToParcel flattens everything into primitives and strings.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.CalendarStatesForDate
import app.http2.SharedUtils
import app.profile.TypedParcelCreator
import app.schema.CalendarDayStatus
import app.schema.CalendarDisabledReason
import java.util.Date

@Keep
data class CalendarDate(
    val date: Date,
    val available: Boolean,
    val scheduled: Boolean,
    val checkedIn: Boolean,
    val disabledReasons: List<CalendarDisabledReason>
) : Parcelable {
    /**
     * A day is available unless DISABLED is present, so an empty status list yields available true
     * with scheduled and checkedIn false; filterIsInstance drops any reason entries of another
     * type.
     */
    constructor(
        calendarState: CalendarStatesForDate,
    ) : this(
        date = calendarState.date,
        available = !calendarState.calendarStates.contains(CalendarDayStatus.DISABLED),
        scheduled = calendarState.calendarStates.contains(CalendarDayStatus.SCHEDULED),
        checkedIn = calendarState.calendarStates.contains(CalendarDayStatus.CHECKED_IN),
        disabledReasons = calendarState.disabledReasons.filterIsInstance<CalendarDisabledReason>()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeInt(if (scheduled) 1 else 0)
        parcel.writeInt(if (checkedIn) 1 else 0)
        // After the helper call, the returned iterator is walked to write one string per reason,
        // using its enum name.
        val iterator = SharedUtils.writeListSize(disabledReasons, parcel)
        while (iterator.hasNext()) {
            parcel.writeString((iterator.next() as CalendarDisabledReason).name)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarDate> = TypedParcelCreator(15) as Parcelable.Creator<CalendarDate>
    }
}
