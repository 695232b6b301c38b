/*
 * Holds the id field returned for an added user.
 */
package app.graphql

data class AddUser(
    val id: String,
)
