/*
 * Holds an inviter's numeric id and name.
 */
package app.graphql.fragment

data class Inviter(
    val id: Int,
    val name: String,
)
