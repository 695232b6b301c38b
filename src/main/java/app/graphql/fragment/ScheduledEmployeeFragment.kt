/*
 * Holds parsed employee fragment data; desk and profilePictureUrl are the only nullable fields,
 * and everything else must be present.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class ScheduledEmployeeFragment(
  val id: String,
  val favorite: Boolean,
  val email: String,
  val name: String,
  val date: Date,
  val desk: Desk3?,
  val employeeId: String,
  val scheduled: Boolean,
  val profilePictureUrl: String?,
  val signInStatus: Boolean,
) : Fragment.Data
