/*
 * Describes a desk, the floor it sits on and its assigned employee as Apollo compiled selections.
 * deskFields becomes the child selection of floor, and employeeFragment becomes the child
 * selection of assignedEmployee, both inside assignedEmployeeFields. Those two lists therefore
 * have to be declared before it, since object properties initialize in order.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.Floor2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

// Compiled GraphQL selection sets for a desk with its floor and assigned employee.
object DeskFields {

    val deskFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("building", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("floorPlanUrl", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("floorNumber", BuiltinTypes.intScalar.notNull()).build()
    )

    /**
     * The EmployeeFields selections apply only when __typename is Employee. Referencing
     * EmployeeFields here forces that object to initialize before this list is built.
     */
    val employeeFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build()
    )

    /**
     * floor is non-null, so every row must carry a floor object with its required name and
     * floorNumber. assignedEmployee is nullable and may come back as null.
     */
    val assignedEmployeeFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("neighborhood", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("floor", Floor2.type.notNull()).selections(deskFields).build(),
        CompiledField.Builder("assignedEmployee", EmployeeType.type).selections(employeeFragment).build()
    )
}
