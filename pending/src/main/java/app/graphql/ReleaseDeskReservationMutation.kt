package app.graphql

import app.graphql.adapter.ReleaseDeskAdapter
import app.schema.Mutation as SchemaMutation
import app.graphql2.ReleaseDeskReservationMutation as ReleaseDeskReservationFields

data class ReleaseDeskReservationMutation(
    val reservationId: String,
) : D.P_2 {
    /**
     * Only `message` is selected, so the caller learns nothing else about the released
     * reservation.
     */
    override fun b(): String =
        "mutation ReleaseDeskReservation(\$reservationId: ID!) { releaseDeskReservation(reservationId: \$reservationId) { message } }"

    override fun name(): String = "ReleaseDeskReservation"

    override fun id(): String =
            "221ce38174a2894efb366847d516f571ca3a97180f94d50393720338695d3d83"

    override fun c(): D.r_2 =
        D.r_2(
            "data",
            SchemaMutation.type,
            null,
            emptyList(),
            emptyList(),
            ReleaseDeskReservationFields.operations
        )

    override fun a(): D.S_2 = D.c_2.c(ReleaseDeskAdapter, false)

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        // The ID is written through the same call as the other ID variables in these operations.
        writer.y("reservationId")
        D.c_2.a.b(writer, customScalarAdapters, reservationId)
    }
}
