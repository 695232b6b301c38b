package app.graphql2

import app.graphql.selections.GroupPermissionFields
import app.schema.BuiltinTypes
import app.schema.WorkplaceGroup
import app.core4.TypeAdapters

/**
 * Selections for editing a workplace group
 */
object EditWorkplaceGroupSelections {

	/**
	 * The group permission fields are read only when __typename is WorkplaceGroup.
	 */
	private val workplaceGroupSelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "WorkplaceGroup",
			possibleTypes = listOf("WorkplaceGroup"),
			_selections = GroupPermissionFields.fields
		)
	)

	/**
	 * The argument "id" is bound to the variable groupId, and name is bound to name.
	 */
	val editWorkplaceGroupFields: List<Selection> = listOf(
		RootField(
			name = "editWorkplaceGroup",
			type = TypeAdapters.fieldType(WorkplaceGroup.type),
			args = listOf(
				Argument("id", ArgumentVariable("groupId")),
				Argument("name", ArgumentVariable("name"))
			),
			_selections = workplaceGroupSelections
		)
	)
}
