/*
 * Wraps one calendar info value, which must not be null.
 */
package app.graphql

data class CalendarInfoForDate(
    val calendarInfo: CalendarInfo
)
