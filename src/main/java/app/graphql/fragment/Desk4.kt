/*
 * Groups a desk's map feature data, optional assigned employee and reservations list.
 */
package app.graphql.fragment

data class Desk4(
  val __typename: String,
  val assignedEmployee: AssignedEmployee?,
  val reservations: ArrayList<Reservation2>,
  val mapFeatureDeskFragment: MapFeatureDeskFragment,
)
