/*
 * Builds the compiled selections for the checkInReservation mutation. It passes reservationId and
 * signInMethod from the like-named variables and returns a non-null reservation.
 */
package app.graphql2

import app.graphql.selections.ReservationFields2
import app.schema.BuiltinTypes
import app.schema.Reservation2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

/**
 * The returned reservation selects __typename and, through the Reservation fragment,
 * ReservationFields2.columns.
 */
val reservationSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Reservation", listOf("Reservation")).selections(ReservationFields2.columns).build()
)


/**
 * Root selections for the checkInReservation field.
 */
val checkInReservationField = listOf(
    CompiledField.Builder("checkInReservation", Reservation2.type.notNull()).arguments(listOf(
            CompiledArgument.Builder("reservationId", CompiledVariable("reservationId")).build(),
            CompiledArgument.Builder("signInMethod", CompiledVariable("signInMethod")).build()
        )).selections(reservationSelections).build()
)
