/*
 * Holds the addInvite result of the invite mutation as its response data; equality and hashCode
 * depend on that one field, and toString prints it under the name Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class AddInviteData(
  val addInvite: AddInvite
) : Mutation.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddInviteData) return false
    if (addInvite != other.addInvite) return false
    return true
  }

  override fun hashCode(): Int = addInvite.hashCode()

  override fun toString(): String = "Data(addInvite=${addInvite})"
}
