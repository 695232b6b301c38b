/*
 * Carries a location id, an email, and an optional start and end time as strings. All four are
 * compared and hashed as values.
 */
package app.schema

import com.apollographql.apollo3.api.Optional

class GetDesksByEmailInput(
  val locationId: String,
  val email: String,
  val startTime: Optional<String?>,
  val endTime: Optional<String?>,
) {
  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) return true
    if (other !is GetDesksByEmailInput) return false
    if (locationId != other.locationId) return false
    if (email != other.email) return false
    // Absent and Present(null) are distinct Optional values, so inputs that differ only in this
    // way are unequal.
    if (startTime != other.startTime) return false
    if (endTime != other.endTime) return false
    return true
  }

  override fun hashCode(): Int {
    var result = locationId.hashCode()
    result = result * 31 + email.hashCode()
    result = result * 31 + startTime.hashCode()
    result = result * 31 + endTime.hashCode()
    return result
  }

  override fun toString(): String =
      "GetDesksByEmailInput(locationId=$locationId, email=$email, startTime=$startTime, endTime=$endTime)"
}
