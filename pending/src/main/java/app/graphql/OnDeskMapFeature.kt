/*
 * Holds an optional desk with its reservations; null means no desk.
 */
package app.graphql

data class OnDeskMapFeature(
  val desk: DeskWithReservations?
)
