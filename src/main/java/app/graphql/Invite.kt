/*
 * Pairs the GraphQL __typename with the InviteFragment fields of the same object.
 */
package app.graphql

import app.graphql.fragment.InviteFragment

data class Invite  (
  val `__typename`: String,
  val inviteFragment: InviteFragment
)
