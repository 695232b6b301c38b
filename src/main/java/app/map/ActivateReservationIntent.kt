/*
 * Map action carrying only the id of the reservation to activate.
 */
package app.map

data class ActivateReservationIntent(val reservationId: String) : MapAction()
