/*
 * Holds one sign-in entry: id, signedInAt and visitor are required, while passportStamp, photoUrl
 * and signedOutAt can be null. userData is an untyped ArrayList, so its element type is not
 * checked at compile time.
 */
package app.graphql

import app.graphql.PassportStamp
import app.graphql.Visitor3
import java.util.ArrayList
import java.util.Date

data class Entry3(
  val id: String,
  val passportStamp: PassportStamp?,
  val photoUrl: String?,
  val signedInAt: Date,
  val signedOutAt: Date?,
  val userData: ArrayList<*>,
  val visitor: Visitor3
) {
  override fun toString(): String =
      "Entry(id=${id}, passportStamp=${passportStamp}, photoUrl=${photoUrl}, signedInAt=${signedInAt}, signedOutAt=${signedOutAt}" +
          ", userData=${userData}, visitor=${visitor})"
}
