package app.graphql2

import D.p_2
import D.q_2
import D.r_2
import D.s_2
import D.x_2
import D.y_2
import T5.h0_2
import ha.b_2
import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup2
import app.schema.WorkplaceGroupMembersResponse
import app.graphql.selections.EmployeeCollectionSelections
import app.graphql.selections.GroupPermissionFields

// Selection set for the workplace groups of an employee and their members.
object WorkplaceGroupsSelections {
    /**
     * __typename is selected beside the WorkplaceGroupMembersResponse entry so the concrete type
     * can be checked before the shared EmployeeCollectionSelections fields are read.
     */
    val membersResponseFields = listOf<x_2>(
        // "workplaceGroupMembersResponse.__typename"
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        s_2(
            "WorkplaceGroupMembersResponse",
            listOf("WorkplaceGroupMembersResponse"),
            emptyList(),
            EmployeeCollectionSelections.collectionSelections,
        ),
    )

    /**
     * Members are only selected under the includeMembers condition, always on page 1 with a limit
     * from memberLimit. Each group in workplaceGroups gets that same single page.
     */
    val membersResponseSelections = listOf<x_2>(
        // "workplaceGroups.__typename"
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        s_2(
            "WorkplaceGroup",
            listOf("WorkplaceGroup"),
            emptyList(),
            GroupPermissionFields.fields,
        ),
        // "workplaceGroupMembersResponse", only selected when the includeMembers condition holds
        r_2(
            "workplaceGroupMembersResponse",
            h0_2.a(WorkplaceGroupMembersResponse.type),
            null,
            listOf(q_2("includeMembers")),
            listOf(
                p_2("limit", y_2("memberLimit")),
                p_2("page", 1),
            ),
            membersResponseFields,
        ),
    )

    /**
     * employeeId reads a variable spelled employeeID. GraphQL variable names are case-sensitive,
     * so the operation must declare it with exactly that spelling.
     */
    val workplaceGroupsFields = listOf(
        // "workplaceGroups"
        r_2(
            "workplaceGroups",
            b_2.e(h0_2.a(WorkplaceGroup2.type)),
            null,
            emptyList(),
            listOf(
                p_2("employeeId", y_2("employeeID")),
                p_2("locationId", y_2("locationId")),
            ),
            membersResponseSelections,
        ),
    )
}
