package app.graphql.fragment

/**
 * name is the only field, and it is required.
 */
data class Location4(
  val name: String,
) {
  // Printed under the GraphQL type name.
  override fun toString(): String = "Location(name=$name)"
}
