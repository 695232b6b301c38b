/*
 * Pairs a response __typename with a parsed EmployeeFragment, and toString prints it under the
 * label AssignedEmployee.
 */
package app.graphql.fragment

data class AssignedEmployee2(
  val __typename: String,
  val employeeFragment: EmployeeFragment,
) {
  override fun toString(): String =
      "AssignedEmployee(__typename=$__typename, employeeFragment=$employeeFragment)"
}
