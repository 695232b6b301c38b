package app.graphql

import app.graphql.adapter.ReleaseDeskReservationsAdapter
import app.graphql.selections.ReleaseDeskReservationsMutationSelections
import app.schema.MutationType

/**
 * Releases several desk reservations in one call and returns a single message.
 */
data class ReleaseDeskReservationsMutation(val reservationIds: List<String>) : D.P_2 {
    override fun b(): String =
        "mutation ReleaseDeskReservations(\$reservationIds: [ID!]!) { releaseDeskReservations(reservationIds: \$reservationIds) { message } }"

    override fun name(): String = "ReleaseDeskReservations"

    override fun id(): String = "f33ed88661b992a58479ed0a7c4e79526192ba930277d41b92faa11792b11472"

    override fun a(): D.S_2 = D.c_2.c(ReleaseDeskReservationsAdapter, false)

    override fun d(
        writer: H.e_2,
        customScalarAdapters: D.A_2
    ) {
        // [ID!]! rejects a null list and null elements; an empty list still satisfies the type.
        writer.y("reservationIds")
        // The whole list is written under one key, one array element per id.
        D.c_2.a(D.c_2.a).e(
            writer,
            customScalarAdapters,
            reservationIds
        )
    }

    override fun c(): D.r_2 = D.r_2(
        "data",
        MutationType.type,
        null,
        emptyList(),
        emptyList(),
        ReleaseDeskReservationsMutationSelections.root
    )
}
