package scheduling

/**
 * Switches the calendar to single selection and clears the selected dates.
 */
object SingleSelectionIntent : SchedulingIntent()
