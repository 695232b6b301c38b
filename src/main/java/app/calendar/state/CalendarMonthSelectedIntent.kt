/*
 * Intent carrying the date reported by a calendar month change.
 */
package app.calendar.state

import java.util.Date

data class CalendarMonthSelectedIntent(
    val monthDate: Date
) : CalendarIntent()
