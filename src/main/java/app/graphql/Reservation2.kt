/*
 * Wraps a ReservationFragment2 together with its __typename.
 */
package app.graphql

import app.graphql.fragment.ReservationFragment2

data class Reservation2  (
  val `__typename`: String,
  val reservationFragment: ReservationFragment2
) {
  /**
   * Prints under the name Reservation, not Reservation2.
   */
  override fun toString(): String = "Reservation(__typename=${`__typename`}, reservationFragment=$reservationFragment)"
}
