/*
 * Holds a reservation, an invite and a list of errors, each of them nullable.
 */
package app.graphql

data class CreateInviteReservation(
    val reservation: ReservationWrapper?,
    val invite: InviteWrapper?,
    val errors: List<ErrorResult?>?,
)
