/*
 * Pairs an invite id with a DelegatedBooker that may be null.
 */
package app.graphql.fragment

data class EmployeeInvite(
  val id: String,
  val delegatedBooker: DelegatedBooker?
)
