/*
 * Pairs an EmployeeFragment with the __typename string received alongside it.
 */
package app.graphql.fragment

data class AssignedEmployee3(
  val __typename: String,
  val employeeFragment: EmployeeFragment,
)
