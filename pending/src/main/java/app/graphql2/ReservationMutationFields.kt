package app.graphql2

import app.graphql.selections.ReservationSelections
import app.schema.BuiltinTypes
import app.schema.Reservation2

/**
 * __typename plus ReservationSelections.fields under a "Reservation" block; checkInReservation
 * takes reservationId and signInMethod from variables of the same names.
 */
val reservationSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Reservation",
        listOf("Reservation"),
        emptyList(),
        ReservationSelections.fields
    )
)


/**
 * Root selections for the checkInReservation field.
 */
val checkInReservationField = listOf(
    D.r_2(
        "checkInReservation",
        T5.h0_2.a(Reservation2.type),
        null,
        emptyList(),
        listOf(
            D.p_2(
                "reservationId",
                D.y_2("reservationId")
            ),
            D.p_2(
                "signInMethod",
                D.y_2("signInMethod")
            )
        ),
        reservationSelections
    )
)
