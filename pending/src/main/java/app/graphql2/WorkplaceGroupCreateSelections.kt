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
 * Selections for createWorkplaceGroup.
 */
object WorkplaceGroupCreateSelections {
    @JvmField
    val workplaceGroupSelections: List<Selection>

    @JvmField
    val createWorkplaceGroupFields: List<Selection>

    init {
        val none = EmptyList
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = RootField("__typename", typenameType, null, none, none, none)
        val possibleTypes = singletonList2("WorkplaceGroup")
        val groupFields = GroupPermissionFields.fields
        // This is built before createWorkplaceGroup, which nests it as its only sub-selection.
        workplaceGroupSelections = ListUtils.toList(arrayOf<Selection>(
                typename,
                InlineFragment("WorkplaceGroup", possibleTypes, none, groupFields)))
        val groupType = WorkplaceGroup2.type
        val resultType = TypeAdapters.nonNull(groupType)
        // members and name bind same-named variables. The remove mutation reuses $members, but
        // under the argument employeeIds.
        val argumentArray = arrayOf(Argument("members", ArgumentVariable("members")), Argument("name", ArgumentVariable("name")))
        val arguments = ListUtils.toList(argumentArray)
        createWorkplaceGroupFields = singletonList2(RootField("createWorkplaceGroup", resultType, null, none, arguments, workplaceGroupSelections))
    }
}
