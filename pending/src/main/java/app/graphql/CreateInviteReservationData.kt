package app.graphql

import app.api.Data

data class CreateInviteReservationData(
  val createInviteReservation: CreateInviteReservation
) : Data {
    /**
     * Prints "Data" rather than CreateInviteReservationData. The field is non-nullable.
     */
    override fun toString(): String = "Data(createInviteReservation=${createInviteReservation})"
}
