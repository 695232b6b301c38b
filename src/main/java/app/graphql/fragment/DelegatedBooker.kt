/*
 * Pairs a GraphQL __typename with an EmployeeFragment.
 */
package app.graphql.fragment

data class DelegatedBooker(
  val __typename: String,
  val employeeFragment: EmployeeFragment
)
