/*
 * Holds an id, a sign-in Date and an optional Flow1Data value.
 */
package app.graphql

import java.util.Date

data class OnEntry  (
  val id: String,
  val signedInAt: Date,
  val flow: Flow1Data?
)
