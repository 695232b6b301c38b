/*
 * Holds an id, a signedInAt Date and a signedInVia string. toString prints it labelled Entry.
 */
package app.graphql

import java.util.Date

public data class Entry5(
  public val id: String,
  public val signedInAt: Date,
  public val signedInVia: String,
) {
  public override fun toString(): String =
      "Entry(id=$id, signedInAt=$signedInAt, signedInVia=$signedInVia)"
}
