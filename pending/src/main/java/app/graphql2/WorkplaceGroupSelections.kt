package app.graphql2

import app.collections.EmptyList
import app.collections.ListUtils
import app.core4.TypeAdapters
import app.fetch.Argument
import app.fetch.ArgumentVariable
import app.fetch.InlineFragment
import app.fetch.RootField
import app.graphql.selections.GroupPermissionFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup2
import app.util2.singletonList2

// Selection sets for the addMembersToWorkplaceGroup mutation.
object WorkplaceGroupSelections {
 /**
  * __typename decides whether GroupPermissionFields are read from the result.
  */
 val workplaceGroupSelections = ListUtils.listOf(
  RootField("__typename",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  InlineFragment("WorkplaceGroup",singletonList2("WorkplaceGroup"),EmptyList.INSTANCE,GroupPermissionFields.fields)
 )
 /**
  * employeeIds takes $members, so the operation declares members rather than employeeIds.
  */
 val addMembersToWorkplaceGroupField = singletonList2(
  RootField("addMembersToWorkplaceGroup",TypeAdapters.notNull(WorkplaceGroup2.type),null,EmptyList.INSTANCE,ListUtils.listOf(
    Argument("employeeIds",ArgumentVariable("members")),
    Argument("groupId",ArgumentVariable("groupId"))
  ),workplaceGroupSelections
 ))
}
