package app.graphql.selections

import D.p_2
import D.r_2
import D.s_2
import D.x_2
import D.y_2
import T5.h0_2
import ha.b_2
import app.schema.BuiltinTypes
import app.schema.DeskType
import app.schema.EmployeeType
import app.schema.Reservation2

// Compiled GraphQL selection sets for a desk query with its reservations.
object ReservationFields {

    val employeeOnlySelections: List<x_2> = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("Employee", listOf("Employee"), emptyList(), EmployeeFields.employeeFields)
    )

    /**
     * Identical to employeeOnlySelections. This copy is used under each reservation's "employee"
     * and the other under the desk's "assignedEmployee".
     */
    val employeeTypeSelections: List<x_2> = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("Employee", listOf("Employee"), emptyList(), EmployeeFields.employeeFields)
    )

    /**
     * "employee" is listed beside the "Reservation" entry, so it is requested for every
     * reservation whatever ReservationFields2.columns holds.
     */
    val reservationSelections: List<x_2> = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("Reservation", listOf("Reservation"), emptyList(), ReservationFields2.columns),
        r_2("employee", EmployeeType.type, null, emptyList(), emptyList(), employeeTypeSelections)
    )

    // Reservations are filtered by the "startTime" and "endTime" query variables.
    val deskSelections: List<x_2> = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("Desk", listOf("Desk"), emptyList(), DeskFields2.deskFields),
        r_2("assignedEmployee", EmployeeType.type, null, emptyList(), emptyList(), employeeOnlySelections),
        r_2(
            "reservations", b_2.e(h0_2.a(Reservation2.type)), null, emptyList(), listOf(
                p_2("endTime", y_2("endTime")),
                p_2("startTime", y_2("startTime"))
            ), reservationSelections
        )
    )

    /**
     * The root "desk" field takes no arguments here. Only the nested "reservations" reads
     * variables, so a query built from this must declare "startTime" and "endTime".
     */
    val deskQuerySelections = listOf(
        r_2("desk", DeskType.type, null, emptyList(), emptyList(), deskSelections)
    )
}
