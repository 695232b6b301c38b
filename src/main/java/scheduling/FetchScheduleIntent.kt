package scheduling

/**
 * Loads the schedule; [forceRefresh] skips the cache.
 */
data class FetchScheduleIntent(val forceRefresh: Boolean) : SchedulingIntent()
