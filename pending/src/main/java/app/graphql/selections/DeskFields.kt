package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.Floor2

// Compiled GraphQL selection sets for a desk with its floor and assigned employee.
object DeskFields {

    /**
     * Despite its name, this list is the sub-selection of "floor" (a Floor2) in
     * assignedEmployeeFields.
     */
    val deskFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("building", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("floorPlanUrl", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("floorNumber", h0_2.a(BuiltinTypes.intScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * Shares EmployeeFields.employeeFields with ReservationFields, so editing those fields changes
     * both.
     */
    val employeeFragment: List<x_2> = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("Employee", listOf("Employee"), emptyList(), EmployeeFields.employeeFields)
    )

    /**
     * Despite its name, this holds desk-level fields: the desk's id, name, neighborhood, its floor
     * and the employee assigned to it.
     */
    val assignedEmployeeFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("neighborhood", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("floor", h0_2.a(Floor2.type), null, emptyList(), emptyList(), deskFields),
        r_2("assignedEmployee", EmployeeType.type, null, emptyList(), emptyList(), employeeFragment)
    )
}
