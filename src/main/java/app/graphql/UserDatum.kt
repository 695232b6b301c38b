/*
 * Holds one user data field name with a value that may be null.
 */
package app.graphql

data class UserDatum(
    val field: String,
    val value: String?
)
