package scheduling

/**
 * Reloads the calendar.
 */
object RefreshCalendarIntent : SchedulingIntent()
