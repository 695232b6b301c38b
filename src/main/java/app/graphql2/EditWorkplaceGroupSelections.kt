/*
 * Describes the editWorkplaceGroup mutation, which sends a group's id and name and reads the group
 * back with GroupPermissionFields.fields. The schema type is imported as WorkplaceGroup2 under the
 * alias WorkplaceGroup. The fragment matches on the typename string WorkplaceGroup.
 */
package app.graphql2

import app.graphql.selections.GroupPermissionFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup2 as WorkplaceGroup
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for editing a workplace group
 */
object EditWorkplaceGroupSelections {

	private val workplaceGroupSelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("WorkplaceGroup", listOf("WorkplaceGroup")).selections(GroupPermissionFields.fields).build()
	)

	/**
	 * The id argument reads the variable groupId rather than one named id, while name reads the
	 * variable name.
	 */
	val editWorkplaceGroupFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("editWorkplaceGroup", TypeAdapters.fieldType(WorkplaceGroup.type)).arguments(listOf(
				CompiledArgument.Builder("id", CompiledVariable("groupId")).build(),
				CompiledArgument.Builder("name", CompiledVariable("name")).build()
			)).selections(workplaceGroupSelections).build()
	)
}
