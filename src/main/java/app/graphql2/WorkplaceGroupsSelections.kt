/*
 * Builds, as Apollo compiled selections, the query shape for the workplace groups of one employee
 * at one location. Each group in the list reads GroupPermissionFields through a WorkplaceGroup
 * fragment. When includeMembers is true, each group also reads its members response, fixed at page
 * 1 and sized by memberLimit. Inner lists are declared first because object properties initialise
 * in order and selections() needs them already built.
 */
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// CompiledSelection set for the workplace groups of an employee and their members.
object WorkplaceGroupsSelections {
    val membersResponseFields = listOf<CompiledSelection>(
        // "workplaceGroupMembersResponse.__typename"
        CompiledField.Builder("__typename", BuiltinTypes.stringType.notNull()).build(),
        CompiledFragment.Builder("WorkplaceGroupMembersResponse", listOf("WorkplaceGroupMembersResponse")).selections(EmployeeCollectionSelections.collectionSelections).build(),
    )

    /**
     * This is applied to every group in the list. With includeMembers = true and memberLimit = 10,
     * each group asks for page 1 with limit 10; with false, no group requests members.
     */
    val membersResponseSelections = listOf<CompiledSelection>(
        // "workplaceGroups.__typename"
        CompiledField.Builder("__typename", BuiltinTypes.stringType.notNull()).build(),
        CompiledFragment.Builder("WorkplaceGroup", listOf("WorkplaceGroup")).selections(GroupPermissionFields.fields).build(),
        // "workplaceGroupMembersResponse", only selected when the includeMembers condition holds
        CompiledField.Builder("workplaceGroupMembersResponse", WorkplaceGroupMembersResponse.type.notNull()).condition(listOf(CompiledCondition("includeMembers", false))).arguments(listOf(
                CompiledArgument.Builder("limit", CompiledVariable("memberLimit")).build(),
                CompiledArgument.Builder("page", 1).build(),
            )).selections(membersResponseFields).build(),
    )

    /**
     * The list may be null but its groups may not. The employeeId argument is bound to a variable
     * spelled employeeID, so the operation must declare that exact name.
     */
    val workplaceGroupsFields = listOf(
        // "workplaceGroups"
        CompiledField.Builder("workplaceGroups", WorkplaceGroup2.type.notNull().list()).arguments(listOf(
                CompiledArgument.Builder("employeeId", CompiledVariable("employeeID")).build(),
                CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(),
            )).selections(membersResponseSelections).build(),
    )
}
