/*
 * Holds only the non-null id string returned for a created user document.
 */
package app.graphql

data class CreateUserDocument  (
  val id: String
)
