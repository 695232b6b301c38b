/*
 * Invite wrapper pairing __typename with InviteFragment, and toString prints the class name as
 * Invite.
 */
package app.graphql

import app.graphql.fragment.InviteFragment

data class Invite3(
  val __typename: String,
  val inviteFragment: InviteFragment
) {
    override fun toString(): String =
        "Invite(__typename=${__typename}, inviteFragment=${inviteFragment})"
}
