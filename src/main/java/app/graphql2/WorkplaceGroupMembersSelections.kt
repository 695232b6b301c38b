package app.graphql2

import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup2
import app.schema.WorkplaceGroupMembersResponse
import app.graphql.selections.EmployeeCollectionSelections
import app.graphql.selections.GroupPermissionFields
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

// Selection set for a workplace group and its members.
object WorkplaceGroupMembersSelections {
    /**
     * __typename is selected beside the WorkplaceGroupMembersResponse entry so the concrete type
     * can be checked before the shared EmployeeCollectionSelections fields are read.
     */
    val membersResponseFields = listOf<CompiledSelection>(
        // "workplaceGroupMembersResponse.__typename"
        CompiledField(
            "__typename",
            BuiltinTypes.stringType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        CompiledFragment(
            "WorkplaceGroupMembersResponse",
            listOf("WorkplaceGroupMembersResponse"),
            emptyList(),
            EmployeeCollectionSelections.collectionSelections,
        ),
    )

    /**
     * The members response is only selected under the includeMembers condition. It always requests
     * page 1 with a limit taken from memberLimit, so a group larger than that limit yields only
     * its first page here.
     */
    val membersResponseSelections = listOf<CompiledSelection>(
        // "workplaceGroup.__typename"
        CompiledField(
            "__typename",
            BuiltinTypes.stringType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        CompiledFragment(
            "WorkplaceGroup",
            listOf("WorkplaceGroup"),
            emptyList(),
            GroupPermissionFields.fields,
        ),
        // "workplaceGroupMembersResponse", only selected when the includeMembers condition holds
        CompiledField(
            "workplaceGroupMembersResponse",
            WorkplaceGroupMembersResponse.type.notNull(),
            null,
            listOf(CompiledCondition("includeMembers")),
            listOf(
                CompiledArgument("limit", CompiledVariable("memberLimit")),
                CompiledArgument("page", 1),
            ),
            membersResponseFields,
        ),
    )

    /**
     * The operation must declare both the id and locationId variables.
     */
    val workplaceGroupFields = listOf(
        // "workplaceGroup"
        CompiledField(
            "workplaceGroup",
            WorkplaceGroup2.type.notNull(),
            null,
            emptyList(),
            listOf(
                CompiledArgument("id", CompiledVariable("id")),
                CompiledArgument("locationId", CompiledVariable("locationId")),
            ),
            membersResponseSelections,
        ),
    )
}
