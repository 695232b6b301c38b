package scheduling

import java.util.Date

/**
 * Loads [date] as if it were picked, without a time range.
 */
data class LoadCalendarDateIntent(val date: Date, val checkRegistered: Boolean) : SchedulingIntent()
