/*
 * Holds the message the server returns after reservations are released.
 */
package app.graphql

data class ReleaseDeskReservationsResult(val message: String) {
    override fun toString(): String = "ReleaseDeskReservations(message=$message)"
}
