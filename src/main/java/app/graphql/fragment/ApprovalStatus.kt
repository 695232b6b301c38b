/*
 * Holds a single status string.
 */
package app.graphql.fragment

data class ApprovalStatus(
  val status: String
)
