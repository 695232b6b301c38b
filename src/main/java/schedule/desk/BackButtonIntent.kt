package schedule.desk

/**
 * The back button of the desk screen was tapped.
 */
object BackButtonIntent : DeskIntent()
