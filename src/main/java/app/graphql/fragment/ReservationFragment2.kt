/*
 * Holds one reservation as fragment data: its ids, desk, location and user, optional start and end
 * times as integers, and optional check-in and check-out dates.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

public data class ReservationFragment2(
  public val id: String,
  public val desk: Desk2,
  public val isPartialDay: Boolean?,
  public val endTime: Int?,
  public val entryId: String?,
  public val inviteId: String?,
  public val locationId: String,
  public val startTime: Int?,
  public val userEmail: String?,
  public val userId: String,
  public val checkInTime: Date?,
  public val checkOutTime: Date?
) : Fragment.Data {
  /**
   * Prints all twelve fields under the name ReservationFragment.
   */
  override fun toString(): String =
      "ReservationFragment(id=$id, desk=$desk, isPartialDay=$isPartialDay, endTime=$endTime, entryId=$entryId, inviteId=$inviteId, locationId=$locationId, startTime=$startTime, userEmail=$userEmail, userId=$userId, checkInTime=$checkInTime, checkOutTime=$checkOutTime)"
}
