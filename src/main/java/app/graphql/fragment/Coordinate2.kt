package app.graphql.fragment

/**
 * Either coordinate may be null, and toString then prints null for it.
 */
data class Coordinate2(
  val x: Double?,
  val y: Double?,
) {
  // Printed under the GraphQL type name.
  override fun toString(): String = "Coordinate(x=$x, y=$y)"
}
