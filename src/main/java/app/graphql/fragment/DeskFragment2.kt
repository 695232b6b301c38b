package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Desk data with a required floor, an optional neighborhood and an optional assigned employee.
 */
data class DeskFragment2(
  val id: String,
  val name: String,
  val neighborhood: String?,
  val floor: Floor4,
  val assignedEmployee: AssignedEmployee2?
) : Fragment.Data
