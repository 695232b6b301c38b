package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.EmployeeFields
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object EmployeesSelections {
    /**
     * Selecting __typename beside the fragment lets the response say which type each element is,
     * so the Employee fragment's fields apply only when it reads "Employee".
     */
    val employeeSelections: List<CompiledSelection> = run {
        val typenameField = CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build()
        listOf(
            typenameField,
            CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build()
        )
    }

    /**
     * Two argument names differ from their variable names. "locations" is fed from $locationIDs
     * and "workplaceGroups" from $groupId, so the operation must declare those variable names.
     */
    val employeesField: List<CompiledField> = listOf(
        CompiledField.Builder("employees", CollectionFormatter.list(TypeAdapters.nonNull(EmployeeType.type))).arguments(listOf(
                CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                CompiledArgument.Builder("locations", CompiledVariable("locationIDs")).build(),
                CompiledArgument.Builder("page", CompiledVariable("page")).build(),
                CompiledArgument.Builder("query", CompiledVariable("query")).build(),
                CompiledArgument.Builder("sort", CompiledVariable("sort")).build(),
                CompiledArgument.Builder("workplaceGroups", CompiledVariable("groupId")).build(),
            )).selections(employeeSelections).build()
    )
}
