/*
 * Builds, once on first access, the selection tree for the removeMembersFromWorkplaceGroup
 * mutation. It selects the same WorkplaceGroup shape as WorkplaceGroupCreateSelections: __typename
 * plus a WorkplaceGroup fragment with GroupPermissionFields.fields. The fragment list is assigned
 * before the root field reads it.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.GroupPermissionFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup2
import app.util2.singletonList2
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for removeMembersFromWorkplaceGroup.
 */
object WorkplaceGroupRemoveSelections {
    /**
     * __typename first, then the fragment, which applies only when the typename is WorkplaceGroup.
     */
    @JvmField
    val workplaceGroupSelections: List<CompiledSelection>

    @JvmField
    val removeMembersFromWorkplaceGroupFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = CompiledField.Builder("__typename", typenameType).condition(none).arguments(none).selections(none).build()
        val possibleTypes = singletonList2("WorkplaceGroup")
        val groupFields = GroupPermissionFields.fields
        workplaceGroupSelections = ListUtils.toList(arrayOf<CompiledSelection>(
                typename,
                CompiledFragment.Builder("WorkplaceGroup", possibleTypes).condition(none).selections(groupFields).build()))
        val groupType = WorkplaceGroup2.type
        val resultType = TypeAdapters.nonNull(groupType)
        // Argument employeeIds reads $members, not $employeeIds, while groupId reads $groupId. The
        // operation must therefore declare members and groupId.
        val argumentArray = arrayOf(CompiledArgument.Builder("employeeIds", CompiledVariable("members")).build(), CompiledArgument.Builder("groupId", CompiledVariable("groupId")).build())
        val arguments = ListUtils.toList(argumentArray)
        removeMembersFromWorkplaceGroupFields = singletonList2(CompiledField.Builder("removeMembersFromWorkplaceGroup", resultType).condition(none).arguments(arguments).selections(workplaceGroupSelections).build())
    }
}
