/*
 * Holds an invitee's numeric id and name.
 */
package app.graphql.fragment

data class Invitee(
    val id: Int,
    val name: String,
)
