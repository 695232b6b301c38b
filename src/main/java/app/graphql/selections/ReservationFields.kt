/*
 * Builds the selection tree for looking up one desk with its assigned employee and its
 * reservations. deskQuerySelections is the root. It wraps deskSelections, which nests
 * reservationSelections and the employee lists, so each list must be declared above the one that
 * uses it. The reservation window is not fixed here: startTime and endTime are CompiledVariable
 * references that take their values from the operation's variables when it runs. Apollo's cache
 * keys a field by its arguments, so reservations fetched for different windows are stored apart.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.DeskType
import app.schema.EmployeeType
import app.schema.Reservation2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled GraphQL selection sets for a desk query with its reservations.
object ReservationFields {

    val employeeOnlySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build()
    )

    val employeeTypeSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build()
    )

    /**
     * The ReservationFields2 columns apply only when __typename is Reservation. employee is
     * selected on every reservation, whatever its type, and may be null.
     */
    val reservationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Reservation", listOf("Reservation")).selections(ReservationFields2.columns).build(),
        CompiledField.Builder("employee", EmployeeType.type).selections(employeeTypeSelections).build()
    )

    // Reservations are filtered by the "startTime" and "endTime" query variables.
    val deskSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Desk", listOf("Desk")).selections(DeskFields2.deskFields).build(),
        CompiledField.Builder("assignedEmployee", EmployeeType.type).selections(employeeOnlySelections).build(),
        CompiledField.Builder("reservations", Reservation2.type.notNull().list()).arguments(listOf(
                CompiledArgument.Builder("endTime", CompiledVariable("endTime")).build(),
                CompiledArgument.Builder("startTime", CompiledVariable("startTime")).build()
            )).selections(reservationSelections).build()
    )

    /**
     * desk is nullable, so a lookup that finds no desk yields null rather than failing the
     * response. Inside it, reservations is a nullable list whose elements must be non-null.
     */
    val deskQuerySelections = listOf(
        CompiledField.Builder("desk", DeskType.type).selections(deskSelections).build()
    )
}
