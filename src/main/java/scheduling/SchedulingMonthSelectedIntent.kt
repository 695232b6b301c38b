package scheduling

import java.util.Date

/**
 * The calendar moved to the month of [date].
 */
data class SchedulingMonthSelectedIntent(val date: Date) : SchedulingIntent()
