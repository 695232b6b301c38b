package scheduling

/**
 * Shows or hides the loading state of the calendar.
 */
data class SetLoadingIntent(val isLoading: Boolean) : SchedulingIntent()
