/*
 * Carries the id of a deleted invite; equality and hashCode use that id alone.
 */
package app.graphql

class DeleteInvite2(
  val id: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is DeleteInvite2) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int = id.hashCode()

  override fun toString(): String = "DeleteInvite(id=$id)"
}
