/*
 * Pairs a GraphQL __typename with the invite fragment fields decoded alongside it.
 */
package app.graphql

import app.graphql.fragment.InviteFragment

data class AddInvite(
  val __typename: String,
  val inviteFragment: InviteFragment
)
