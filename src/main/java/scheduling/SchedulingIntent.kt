package scheduling

/**
 * Base of the intents the scheduling screen and its components send to the scheduling view model.
 */
abstract class SchedulingIntent
