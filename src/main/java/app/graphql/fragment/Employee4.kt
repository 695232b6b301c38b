/*
 * Holds an EmployeeFragment together with its accompanying __typename string value.
 */
package app.graphql.fragment

data class Employee4(
  val __typename: String,
  val employeeFragment: EmployeeFragment,
)
