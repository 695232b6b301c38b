package app.calendar.state

/**
 * What the calendar component is asked to do; its view model handles each kind.
 */
sealed class CalendarIntent
