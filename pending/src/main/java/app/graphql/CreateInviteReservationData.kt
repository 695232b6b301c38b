package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateInviteReservationData(
  val createInviteReservation: CreateInviteReservation
) : Mutation.Data {
    /**
     * Prints "Data" rather than CreateInviteReservationData. The field is non-nullable.
     */
    override fun toString(): String = "Data(createInviteReservation=${createInviteReservation})"
}
