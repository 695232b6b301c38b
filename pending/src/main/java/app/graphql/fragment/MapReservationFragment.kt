package app.graphql.fragment

import D.H_2
import java.util.Date

/**
 * Only id, locationId and userId are required; the times and check-in dates may be null.
 */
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
) : H_2
