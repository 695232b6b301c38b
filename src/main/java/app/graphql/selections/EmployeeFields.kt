/*
 * Holds the scalar fields read for an employee, which DeskFields and ReservationFields reuse as
 * the body of their Employee inline fragments.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.notNull

// Compiled GraphQL selection set for an employee.
object EmployeeFields {

    /**
     * id uses the Int scalar here, not the ID scalar used for desks and packages. name and the
     * three Boolean flags are required, while email, phoneNumber and profilePictureUrl may be
     * null.
     */
    val employeeFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.intScalar.notNull()).build(),
        CompiledField.Builder("favorite", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("email", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("phoneNumber", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("profilePictureUrl", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("hideFromEmployeeSchedule", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("signInStatus", BuiltinTypes.booleanScalar.notNull()).build()
    )
}
