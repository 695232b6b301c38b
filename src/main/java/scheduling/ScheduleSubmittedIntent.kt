package scheduling

/**
 * The schedule sheet submitted the selected dates.
 */
object ScheduleSubmittedIntent : SchedulingIntent()
