package app.graphql.fragment

/**
 * coordinates is required but its elements are untyped; center may be null.
 */
data class OnPolygon(
  val center: Center?,
  val coordinates: ArrayList<Any?>,
)
