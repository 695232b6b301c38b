/*
 * Pairs a type name with the invite fragment it carries.
 */
package app.graphql

import app.graphql.fragment.InviteFragment

data class OnInvite(
    val __typename: String,
    val inviteFragment: InviteFragment
)
