/*
 * Wraps a single approval status string as an immutable value.
 */
package app.graphql

data class ApprovalStatus(
    val status: String
)
