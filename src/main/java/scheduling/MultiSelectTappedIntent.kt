package scheduling

/**
 * Toggles between single and multiple date selection.
 */
object MultiSelectTappedIntent : SchedulingIntent()
