/*
 * Immutable sign-in record with id, time and channel, all non-null. toString labels the value as
 * Entry.
 */
package app.graphql.fragment

import java.util.Date

data class SignInEntry(
  val id: String,
  val signedInAt: Date,
  val signedInVia: String
) {
  override fun toString(): String =
    "Entry(id=$id, signedInAt=$signedInAt, signedInVia=$signedInVia)"
}
