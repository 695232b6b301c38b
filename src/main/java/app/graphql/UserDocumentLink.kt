/*
 * Holds one nullable approvalStatus string.
 */
package app.graphql

data class UserDocumentLink  (
  val approvalStatus: String?
)
