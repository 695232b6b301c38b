/*
 * Pairs an invite's __typename with its InviteFragment fields; toString prints the type under the
 * name Invite.
 */
package app.graphql

import app.graphql.fragment.InviteFragment

data class Invite2(
    val __typename: String,
    val inviteFragment: InviteFragment,
) {
    override fun toString(): String = "Invite(__typename=${__typename}, inviteFragment=$inviteFragment)"
}
