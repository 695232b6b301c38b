/*
 * Reservation data used as an Apollo fragment result: id, locationId and userId are required, and
 * times, other identifiers and check-in or check-out dates may be null.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class MapReservationFragment(
  val id: String,
  val isPartialDay: Boolean?,
  val endTime: Int?,
  val entryId: String?,
  val inviteId: String?,
  val locationId: String,
  val startTime: Int?,
  val userEmail: String?,
  val userId: String,
  val checkInTime: Date?,
  val checkOutTime: Date?,
) : Fragment.Data
