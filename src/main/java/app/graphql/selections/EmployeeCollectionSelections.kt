/*
 * Describes a paged collection of workplace group members. collectionSelections is the root and
 * pairs a list of member entries, each an employee plus a role, with a pagination block. Employee
 * data comes from EmployeeFields.employeeFields through an Employee fragment. The lists are
 * declared child-first so each exists before a later one reads it.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.Pagination
import app.schema.WorkplaceGroupMember
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

object EmployeeCollectionSelections {
    /**
     * __typename comes before the fragment so the reader can check it against the Employee type
     * condition before applying EmployeeFields.employeeFields.
     */
    val employeeSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build(),
    )

    /**
     * employee expands through the Employee CompiledFragment in employeeSelections; role is a leaf string.
     */
    val employeeRoleSelections = listOf<CompiledField>(
        CompiledField.Builder("employee", EmployeeType.type.notNull()).selections(employeeSelections).build(),
        CompiledField.Builder("role", BuiltinTypes.stringScalar.notNull()).build()
    )

    /**
     * currentPage and total are non-null integers, while nextPage is nullable.
     */
    val paginationSelections = listOf<CompiledField>(
        CompiledField.Builder("currentPage", BuiltinTypes.intScalar.notNull()).build(),
        CompiledField.Builder("nextPage", BuiltinTypes.intScalar).build(),
        CompiledField.Builder("total", BuiltinTypes.intScalar.notNull()).build()
    )

    /**
     * The collection items are non-null, but list() gets no notNull(), so the collection list
     * itself may be null.
     */
    val collectionSelections = listOf<CompiledField>(
        CompiledField.Builder("collection", WorkplaceGroupMember.type.notNull().list()).selections(employeeRoleSelections).build(),
        CompiledField.Builder("pagination", Pagination.type.notNull()).selections(paginationSelections).build()
    )
}
