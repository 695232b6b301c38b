package app.graphql.fragment

/**
 * Pairs the __typename with the geometry fragment read from the same object.
 */
data class Geometry(
  val typename: String,
  val geometryFragment: GeometryFragment,
) {
  // Printed with the GraphQL field name of the type name.
  override fun toString(): String = "Geometry(__typename=$typename, geometryFragment=$geometryFragment)"
}
