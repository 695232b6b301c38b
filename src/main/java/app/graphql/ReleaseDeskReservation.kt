/*
 * Result of releasing a desk reservation, carrying only the server's message.
 */
package app.graphql

data class ReleaseDeskReservation(
  val message: String,
)
