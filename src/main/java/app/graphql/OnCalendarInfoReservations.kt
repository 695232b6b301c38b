/*
 * Groups three nullable, untyped lists: entries, invites and reservations.
 */
package app.graphql

data class OnCalendarInfoReservations  (
  val entries: List<Any>?,
  val invites: List<Any>?,
  val reservations: List<Any>?
)
