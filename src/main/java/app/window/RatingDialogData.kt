/*
 * Timing of a rating dialog in microseconds, where the keyboard duration may be null.
 */
package app.window

data class RatingDialogData(
    val endTimeStampMicros: Long,
    val dialogDurationMicros: Long,
    val keyboardDurationMicros: Long?
)
