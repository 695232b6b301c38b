/*
 * Builds the compiled selection tree for the employeeDesks query, nested three deep.
 * employeeDesksField takes four variables of the same names and selects reservationsField, which
 * selects reservationSelections for each list element. Each level refers to the one declared above
 * it, so this declaration order is required for object initialisation.
 */
package app.graphql2

import app.collections.ListUtils
import app.core4.TypeAdapters
import app.graphql.selections.ReservationFields2
import app.schema.BuiltinTypes
import app.schema.EmployeeDesks
import app.schema.Reservation2
import app.format.CollectionFormatter
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledSelection

// CompiledSelection sets for the employeeDesks query.
object ReservationSelections {
 /** The Reservation fragment's own fields, as the registration selections embed them. */
 val fields get() = ReservationFields2.columns
 /**
  * This uses the same __typename-plus-inline-fragment pattern as the other selection objects: the
  * Reservation columns apply when the returned typename matches the fragment's condition.
  */
 val reservationSelections = ListUtils.listOf(
  CompiledField.Builder("__typename", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledFragment.Builder("Reservation", singletonList2("Reservation")).selections(ReservationFields2.columns).build()
 )
 /**
  * Unlike the outer employeeDesks field, the reservations list itself has no TypeAdapters.notNull
  * around it; only its Reservation elements are wrapped.
  */
 val reservationsField = singletonList2(
  CompiledField.Builder("reservations", CollectionFormatter.list(TypeAdapters.notNull(Reservation2.type))).selections(reservationSelections).build())
 val employeeDesksField = singletonList2(
  CompiledField.Builder("employeeDesks", TypeAdapters.notNull(EmployeeDesks.type)).arguments(ListUtils.listOf(
    CompiledArgument.Builder("employeeId", CompiledVariable("employeeId")).build(),
    CompiledArgument.Builder("endTime", CompiledVariable("endTime")).build(),
    CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(),
    CompiledArgument.Builder("startTime", CompiledVariable("startTime")).build()
  )).selections(reservationsField).build())
}
