package scheduling

/**
 * Sent after ScheduleSubmittedIntent when the feature config of the schedule sheet is enabled.
 */
object ScheduleSubmittedFeatureIntent : SchedulingIntent()
