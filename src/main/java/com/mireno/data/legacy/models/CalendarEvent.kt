/*
 * Holds one calendar event as an immutable Parcelable, built either directly or from a
 * RoomCalendarEventFragment. The fragment constructor copies the id, times, summary and check-in
 * time, and it filters the attendee list. writeToParcel flattens the six fields in declaration
 * order.
 */
package com.mireno.data.legacy.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util2.formatTime12h
import app.graphql.fragment.RoomCalendarEventFragment
import java.util.Date
import java.util.regex.Pattern
import app.bridera.TypedParcelCreator

@Keep
data class CalendarEvent(

        val id: String,

        val startDate: Date,

        val endDate: Date,

        val title: String?,

        val attendeeEmails: List<String> = listOf(),

        val checkInAt: Date?) : Parcelable {

    /**
     * Drops any attendee equal to VAL_GOOGLE_CALENDAR_EMAIL, ignoring case, or containing five or
     * more consecutive digits; e.g. "room12345@x" is removed, "a1234@x" kept. A null list becomes
     * empty.
     */
    constructor(calendarEvent: RoomCalendarEventFragment) : this(
            calendarEvent.id.toString(),
            calendarEvent.startDatetime,
            calendarEvent.endDatetime,
            calendarEvent.summary,
            calendarEvent.attendeeEmails
                    ?.filter { !it.equals(VAL_GOOGLE_CALENDAR_EMAIL, ignoreCase = true) && !Pattern.compile(VAL_ROOM_EMAIL_REGEX).matcher(it).find() }
                    ?: listOf(),
            calendarEvent.checkIn?.checkInAt)

    override fun describeContents(): Int {
        return 0
    }

    fun meetingTimeString(): String {
        return startDate.formatTime12h() + " - " + endDate.formatTime12h()
    }

    /**
     * A reader must consume fields in this order; the Dates go through Java serialization, and
     * checkInAt may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeSerializable(startDate)
            writeSerializable(endDate)
            writeString(title)
            writeStringList(attendeeEmails)
            writeSerializable(checkInAt)
        }
    }

    companion object {
        private const val VAL_GOOGLE_CALENDAR_EMAIL = "calendar.google.com"
        private const val VAL_ROOM_EMAIL_REGEX = "\\d{5,}"

        @JvmField
        val CREATOR: Parcelable.Creator<CalendarEvent> = TypedParcelCreator(20) as Parcelable.Creator<CalendarEvent>
    }
}
