/*
 * One weekday schedule entry: an active flag, the day name, and start and end times as strings.
 */
package app.graphql

data class WorkplaceDay(
  val active: Boolean,
  val dayOfWeek: String,
  val startTime: String,
  val endTime: String,
)
