package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.Pagination
import app.schema.WorkplaceGroupMember
import ha.b_2

/**
 * Lists run innermost first, because later initialisers read earlier ones: employeeSelections,
 * employeeRoleSelections, paginationSelections, then collectionSelections.
 */
object EmployeeCollectionSelections {
    val employeeSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Employee",
            listOf("Employee"),
            emptyList(),
            EmployeeFields.employeeFields
        ),
    )

    /**
     * employee expands through the Employee s_2 in employeeSelections; role is a leaf string.
     */
    val employeeRoleSelections = listOf<r_2>(
        r_2(
            "employee",
            h0_2.a(EmployeeType.type),
            null,
            emptyList(),
            emptyList(),
            employeeSelections
        ),
        r_2(
            "role",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * Only nextPage is passed without h0_2.a; currentPage and total are wrapped.
     */
    val paginationSelections = listOf<r_2>(
        r_2(
            "currentPage",
            h0_2.a(BuiltinTypes.intScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "nextPage",
            BuiltinTypes.intScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "total",
            h0_2.a(BuiltinTypes.intScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )

    /**
     * collection wraps WorkplaceGroupMember in both h0_2.a and b_2.e and nests
     * employeeRoleSelections.
     */
    val collectionSelections = listOf<r_2>(
        r_2(
            "collection",
            b_2.e(h0_2.a(WorkplaceGroupMember.type)),
            null,
            emptyList(),
            emptyList(),
            employeeRoleSelections
        ),
        r_2(
            "pagination",
            h0_2.a(Pagination.type),
            null,
            emptyList(),
            emptyList(),
            paginationSelections
        )
    )
}
