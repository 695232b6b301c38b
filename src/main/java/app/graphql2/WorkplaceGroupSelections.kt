/*
 * Describes the addMembersToWorkplaceGroup mutation: addMembersToWorkplaceGroupField takes two
 * arguments and selects workplaceGroupSelections. That list reads GroupPermissionFields.fields
 * through an inline WorkplaceGroup fragment gated by __typename. workplaceGroupSelections is
 * declared first because object properties initialise in order.
 */
package app.graphql2

import app.collections.ListUtils
import app.core4.TypeAdapters
import app.graphql.selections.GroupPermissionFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup2
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledSelection

// CompiledSelection sets for the addMembersToWorkplaceGroup mutation.
object WorkplaceGroupSelections {
 val workplaceGroupSelections = ListUtils.listOf(
  CompiledField.Builder("__typename", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledFragment.Builder("WorkplaceGroup", singletonList2("WorkplaceGroup")).selections(GroupPermissionFields.fields).build()
 )
 /**
  * The employeeIds argument is bound to the $members variable, not $employeeIds; groupId keeps its
  * own name.
  */
 val addMembersToWorkplaceGroupField = singletonList2(
  CompiledField.Builder("addMembersToWorkplaceGroup", TypeAdapters.notNull(WorkplaceGroup2.type)).arguments(ListUtils.listOf(
    CompiledArgument.Builder("employeeIds", CompiledVariable("members")).build(),
    CompiledArgument.Builder("groupId", CompiledVariable("groupId")).build()
  )).selections(workplaceGroupSelections).build())
}
