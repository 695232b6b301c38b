/*
 * Pairs a __typename with a WorkplaceGroupFragment; equality needs both to match. The hash is 31 *
 * hash(__typename) + hash(fragment), so hashes 1 and 2 give 33, with Int overflow wrapping.
 */
package app.graphql

import app.graphql.fragment.WorkplaceGroupFragment

class RemoveMembersFromWorkplaceGroup(
  val __typename: String,
  val workplaceGroupFragment: WorkplaceGroupFragment
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoveMembersFromWorkplaceGroup) return false
    if (__typename != other.__typename) return false
    if (workplaceGroupFragment != other.workplaceGroupFragment) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + workplaceGroupFragment.hashCode()
    return result
  }

  override fun toString(): String =
      "RemoveMembersFromWorkplaceGroup(__typename=$__typename, workplaceGroupFragment=$workplaceGroupFragment)"
}
