package app.graphql2

import app.api.Argument
import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.EmployeeFields
import app.schema.BuiltinTypes
import app.schema.EmployeeType

object EmployeesSelections {
    /**
     * Selecting __typename beside the fragment lets the response say which type each element is,
     * so the Employee fragment's fields apply only when it reads "Employee".
     */
    val employeeSelections: List<Selection2> = run {
        val typenameField = RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        )
        listOf(
            typenameField,
            InlineFragment(
                typeName        = "Employee",
                parentTypeNames = listOf("Employee"),
                condition       = emptyList(),
                fields          = EmployeeFields.employeeFields,
            )
        )
    }

    /**
     * Two argument names differ from their variable names. "locations" is fed from $locationIDs
     * and "workplaceGroups" from $groupId, so the operation must declare those variable names.
     */
    val employeesField: List<RootField> = listOf(
        RootField(
            fieldName  = "employees",
            type       = CollectionFormatter.list(TypeAdapters.nonNull(EmployeeType.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = listOf(
                Argument("limit",          ArgumentVariable("limit")),
                Argument("locations",      ArgumentVariable("locationIDs")),
                Argument("page",           ArgumentVariable("page")),
                Argument("query",          ArgumentVariable("query")),
                Argument("sort",           ArgumentVariable("sort")),
                Argument("workplaceGroups", ArgumentVariable("groupId")),
            ),
            selections = employeeSelections,
        )
    )
}
