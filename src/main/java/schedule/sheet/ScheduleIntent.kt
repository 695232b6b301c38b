package schedule.sheet

/**
 * Base of the intents the schedule sheet sends to its view model.
 */
abstract class ScheduleIntent
