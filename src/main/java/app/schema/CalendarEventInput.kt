/*
 * Describes one calendar event for a room as a value object. Six values come from the constructor.
 * description and organizer are fixed at Optional.Absent, so instances can differ only in the
 * constructor values.
 */
package app.schema

import java.util.Date
import com.apollographql.apollo3.api.Optional

class CalendarEventInput(
  val endDatetime: Date,
  val roomId: String,
  val startDatetime: Date,
  val summary: Optional<String?>,
  val timezone: String,
  val attendeeEmails: Optional<List<String?>?>,
) {
  /**
   * Not a constructor parameter, so it is always Optional.Absent.
   */
  val description: Optional<String?> = Optional.Absent

  /**
   * Initializers run in declaration order; moving this above description would read it before it
   * is set. Like description, it is always Optional.Absent.
   */
  val organizer: Optional<String?> = description

  /**
   * Also compares the two fixed Absent fields, although they never differ between instances.
   */
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is CalendarEventInput) return false
    if (description != other.description) return false
    if (endDatetime != other.endDatetime) return false
    if (organizer != other.organizer) return false
    if (roomId != other.roomId) return false
    if (startDatetime != other.startDatetime) return false
    if (summary != other.summary) return false
    if (timezone != other.timezone) return false
    if (attendeeEmails != other.attendeeEmails) return false
    return true
  }

  /**
   * Folds the fields with 31 in the same order that equals checks them, not in constructor order.
   * Equal instances therefore get equal hashes.
   */
  override fun hashCode(): Int {
    var result = description.hashCode()
    result = result * 31 + endDatetime.hashCode()
    result = result * 31 + organizer.hashCode()
    result = result * 31 + roomId.hashCode()
    result = result * 31 + startDatetime.hashCode()
    result = result * 31 + summary.hashCode()
    result = result * 31 + timezone.hashCode()
    result = result * 31 + attendeeEmails.hashCode()
    return result
  }

  /**
   * description and organizer always print the same Absent value.
   */
  override fun toString(): String =
      "CalendarEventInput(description=${description}, endDatetime=$endDatetime, organizer=$organizer, roomId=$roomId, startDatetime=$startDatetime, summary=$summary, timezone=$timezone, attendeeEmails=$attendeeEmails)"
}
