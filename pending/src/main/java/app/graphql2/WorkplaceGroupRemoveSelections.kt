package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.GroupPermissionFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup2
import app.util2.singletonList2
import collections.EmptyList
import collections.ListUtils
import graphql.Argument
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.RootField
import graphql.Selection

/**
 * Selections for removeMembersFromWorkplaceGroup.
 */
object WorkplaceGroupRemoveSelections {
    @JvmField
    val workplaceGroupSelections: List<Selection>

    @JvmField
    val removeMembersFromWorkplaceGroupFields: List<Selection>

    init {
        val none = EmptyList
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = RootField("__typename", typenameType, null, none, none, none)
        val possibleTypes = singletonList2("WorkplaceGroup")
        val groupFields = GroupPermissionFields.fields
        // This has the same shape as WorkplaceGroupCreateSelections: __typename plus a
        // WorkplaceGroup fragment over GroupPermissionFields.fields.
        workplaceGroupSelections = ListUtils.toList(arrayOf<Selection>(
                typename,
                InlineFragment("WorkplaceGroup", possibleTypes, none, groupFields)))
        val groupType = WorkplaceGroup2.type
        val resultType = TypeAdapters.nonNull(groupType)
        // The schema argument is employeeIds, but it reads the variable $members. The operation
        // therefore declares members, not employeeIds.
        val argumentArray = arrayOf(Argument("employeeIds", ArgumentVariable("members")), Argument("groupId", ArgumentVariable("groupId")))
        val arguments = ListUtils.toList(argumentArray)
        removeMembersFromWorkplaceGroupFields = singletonList2(RootField("removeMembersFromWorkplaceGroup", resultType, null, none, arguments, workplaceGroupSelections))
    }
}
