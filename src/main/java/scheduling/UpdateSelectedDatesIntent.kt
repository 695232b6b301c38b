package scheduling

import java.util.Date

/**
 * Replaces the selected dates of the multi-date selection.
 */
data class UpdateSelectedDatesIntent(val selectedDates: List<Date>) : SchedulingIntent()
