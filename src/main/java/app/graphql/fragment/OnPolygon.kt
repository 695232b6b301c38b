package app.graphql.fragment

/**
 * coordinates is required; center may be null.
 */
data class OnPolygon(
  val center: Center?,
  val coordinates: ArrayList<Coordinate>,
)
