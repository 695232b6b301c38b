package scheduling

/**
 * Redraws the calendar, keeping the multi-date selection only in multi-selection mode.
 */
object UpdateCalendarIntent : SchedulingIntent()
