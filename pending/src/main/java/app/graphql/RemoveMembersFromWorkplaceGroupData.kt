package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * Result wrapper for removeMembersFromWorkplaceGroup. Equality and hash rest on that single field.
 */
class RemoveMembersFromWorkplaceGroupData(
  val removeMembersFromWorkplaceGroup: RemoveMembersFromWorkplaceGroup
) : Mutation.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoveMembersFromWorkplaceGroupData) return false
    if (removeMembersFromWorkplaceGroup != other.removeMembersFromWorkplaceGroup) return false
    return true
  }

  override fun hashCode(): Int = removeMembersFromWorkplaceGroup.hashCode()

  /**
   * Prints as "Data(...)" rather than with the class name.
   */
  override fun toString(): String =
      "Data(removeMembersFromWorkplaceGroup=${removeMembersFromWorkplaceGroup})"
}
