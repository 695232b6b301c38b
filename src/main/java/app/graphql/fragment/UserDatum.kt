/*
 * Holds one user-data field name and its optional value.
 */
package app.graphql.fragment

data class UserDatum(
    val field: String,
    val value: String?,
)
