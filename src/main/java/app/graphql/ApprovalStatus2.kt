/*
 * Wraps a single status string; two instances are equal exactly when their status strings are
 * equal, and the hash is that string's hash.
 */
package app.graphql

class ApprovalStatus2(
  val status: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ApprovalStatus2) return false
    if (status != other.status) return false
    return true
  }

  override fun hashCode(): Int = status.hashCode()

  override fun toString(): String = "ApprovalStatus(status=$status)"
}
