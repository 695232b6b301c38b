package app.graphql.fragment

/**
 * Pairs the __typename with the employee fragment read from the same object.
 */
data class CreatorEmployee(
  val typename: String,
  val employeeFragment: EmployeeFragment,
) {
  // Printed with the GraphQL field name of the type name.
  override fun toString(): String = "CreatorEmployee(__typename=$typename, employeeFragment=$employeeFragment)"
}
