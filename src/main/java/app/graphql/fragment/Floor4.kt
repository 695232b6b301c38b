package app.graphql.fragment

/**
 * Floor details with required id, name and floor number, and an optional building and floor plan
 * URL.
 */
data class Floor4(
  val id: String,
  val name: String,
  val building: String?,
  val floorPlanUrl: String?,
  val floorNumber: Int
)
