package app.desk.sheet

/**
 * What the desk sheet is asked to do; its view model handles each kind.
 */
sealed class DeskIntent
