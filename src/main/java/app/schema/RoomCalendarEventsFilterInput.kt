/*
 * A filter holding a start Date, an end Date and an Int limit, compared and hashed as values.
 */
package app.schema

import java.util.Date

class RoomCalendarEventsFilterInput(
  val startDatetime: Date,
  val endDatetime: Date,
  val limit: Int,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is RoomCalendarEventsFilterInput) return false
    if (startDatetime != other.startDatetime) return false
    if (endDatetime != other.endDatetime) return false
    if (limit != other.limit) return false
    return true
  }

  /**
   * A Date's hash comes from its millisecond time, so two Dates for the same instant hash alike.
   */
  override fun hashCode(): Int {
    var result = startDatetime.hashCode()
    result = result * 31 + endDatetime.hashCode()
    result = result * 31 + limit.hashCode()
    return result
  }

  override fun toString(): String =
      "RoomCalendarEventsFilterInput(startDatetime=$startDatetime, endDatetime=$endDatetime, limit=$limit)"
}
