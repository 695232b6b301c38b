package app.models.convert

import com.mireno.app.ui.models.CalendarDate

/** Checks of a calendar day as function references for the calendar views' filters. */
object CalendarDateMapper {
    /** The user is scheduled in the office on that day. */
    fun isScheduledDate(calendarDate: CalendarDate): Boolean = calendarDate.scheduled
}
