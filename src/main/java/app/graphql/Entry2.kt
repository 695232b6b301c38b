package app.graphql

import java.util.Date

data class Entry2  (
  val id: String,
  val signedInVia: String,
  val signedInAt: Date
) {
  // Hash and text take the fields in the order id, signedInAt, signedInVia
  override fun hashCode(): Int {
    // Uses the same three fields that equals compares, so equal entries hash alike.
    var result = id.hashCode()
    result = 31 * result + signedInAt.hashCode()
    result = 31 * result + signedInVia.hashCode()
    return result
  }

  /**
   * Text reads Entry(...), not Entry2.
   */
  override fun toString(): String = "Entry(id=$id, signedInAt=$signedInAt, signedInVia=$signedInVia)"
}
