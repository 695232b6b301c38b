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
        val typenameField = CompiledField.Builder(fieldName  = "__typename", ).build()
        listOf(
            typenameField,
            CompiledFragment.Builder(typeName        = "Employee", parentTypeNames = listOf("Employee")).condition(fields          = EmployeeFields.employeeFields).selections().build()
        )
    }

    /**
     * Two argument names differ from their variable names. "locations" is fed from $locationIDs
     * and "workplaceGroups" from $groupId, so the operation must declare those variable names.
     */
    val employeesField: List<CompiledField> = listOf(
        CompiledField.Builder(fieldName  = "employees", ).arguments(listOf(
                CompiledArgument("limit",          CompiledVariable("limit")),
                CompiledArgument("locations",      CompiledVariable("locationIDs")),
                CompiledArgument("page",           CompiledVariable("page")),
                CompiledArgument("query",          CompiledVariable("query")),
                CompiledArgument("sort",           CompiledVariable("sort")),
                CompiledArgument("workplaceGroups", CompiledVariable("groupId")),
            )).selections(employeeSelections).build()
    )
}
