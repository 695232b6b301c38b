/*
 * Holds one collection item that may carry the Invite or Entry fragment; both fragment fields are
 * nullable, so __typename is the one value always present.
 */
package app.graphql

import app.graphql.fragment.EntryFragment
import app.graphql.fragment.InviteFragment

data class Collection3(
  val __typename: String,
  val inviteFragment: InviteFragment?,
  val entryFragment: EntryFragment?
) {
  override fun toString(): String =
      "Collection(__typename=${__typename}, inviteFragment=${inviteFragment}, entryFragment=${entryFragment})"
}
