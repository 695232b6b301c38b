/*
 * Builds, as Apollo compiled selections, the query shape for one workplace group, chosen by group
 * id and location. The group's GroupPermissionFields come through a WorkplaceGroup fragment. Its
 * members response is added only when includeMembers is true and is always requested as page 1,
 * sized by memberLimit. Lists are declared inner-first so each exists before a later list passes
 * it to selections().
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
import com.apollographql.apollo3.api.notNull

// CompiledSelection set for a workplace group and its members.
object WorkplaceGroupMembersSelections {
    val membersResponseFields = listOf<CompiledSelection>(
        // "workplaceGroupMembersResponse.__typename"
        CompiledField.Builder("__typename", BuiltinTypes.stringType.notNull()).build(),
        CompiledFragment.Builder("WorkplaceGroupMembersResponse", listOf("WorkplaceGroupMembersResponse")).selections(EmployeeCollectionSelections.collectionSelections).build(),
    )

    /**
     * The members field is non-inverted on includeMembers, so includeMembers = false drops it from
     * the query. The page is the literal 1, so only the first page, of memberLimit size, is
     * reachable through this selection.
     */
    val membersResponseSelections = listOf<CompiledSelection>(
        // "workplaceGroup.__typename"
        CompiledField.Builder("__typename", BuiltinTypes.stringType.notNull()).build(),
        CompiledFragment.Builder("WorkplaceGroup", listOf("WorkplaceGroup")).selections(GroupPermissionFields.fields).build(),
        // "workplaceGroupMembersResponse", only selected when the includeMembers condition holds
        CompiledField.Builder("workplaceGroupMembersResponse", WorkplaceGroupMembersResponse.type.notNull()).condition(listOf(CompiledCondition("includeMembers", false))).arguments(listOf(
                CompiledArgument.Builder("limit", CompiledVariable("memberLimit")).build(),
                CompiledArgument.Builder("page", 1).build(),
            )).selections(membersResponseFields).build(),
    )

    /**
     * The group is non-null, and both arguments come from variables, so the operation must declare
     * id and locationId.
     */
    val workplaceGroupFields = listOf(
        // "workplaceGroup"
        CompiledField.Builder("workplaceGroup", WorkplaceGroup2.type.notNull()).arguments(listOf(
                CompiledArgument.Builder("id", CompiledVariable("id")).build(),
                CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(),
            )).selections(membersResponseSelections).build(),
    )
}
