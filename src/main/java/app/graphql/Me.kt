/*
 * User record with a string id and an optional nested Employee2 record.
 */
package app.graphql

data class Me(
    val id: String,
    val employee: Employee2?,
)
