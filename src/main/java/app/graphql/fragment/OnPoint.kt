/*
 * Holds one required coordinate, a Coordinate2 whose x and y may be null.
 */
package app.graphql.fragment

data class OnPoint(
  val coordinate: Coordinate2,
)
