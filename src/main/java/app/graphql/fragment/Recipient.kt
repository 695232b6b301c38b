/*
 * A recipient with a required id and an optional name.
 */
package app.graphql.fragment

data class Recipient(
    val id: String,
    val name: String?
)
