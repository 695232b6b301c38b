package app.graphql.selections

import D.r_2
import T5.h0_2
import app.schema.BuiltinTypes

// Compiled GraphQL selection set for an employee.
object EmployeeFields {

    /**
     * DeskFields and ReservationFields share this list, so adding or removing a field changes
     * every employee they return. "id" uses intScalar here, while most ids elsewhere use idScalar.
     */
    val employeeFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.intScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("favorite", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("email", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("name", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("phoneNumber", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("profilePictureUrl", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("hideFromEmployeeSchedule", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("signInStatus", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList())
    )
}
