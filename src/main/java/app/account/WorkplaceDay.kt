/*
 * One weekday's hours; DeskLocator matches dayOfWeek ignoring case and parses both times with
 * DateParser.
 */
package app.account

data class WorkplaceDay(
    val active: Boolean,
    val dayOfWeek: String,
    val startTime: String,
    val endTime: String,
)
