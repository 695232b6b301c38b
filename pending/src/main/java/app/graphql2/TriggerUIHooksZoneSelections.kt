package app.graphql2

import app.graphql.selections.InvocationFields
import app.schema.BuiltinTypes
import app.schema.InvocationLogType
import app.core4.TypeAdapters

/**
 * Selections for a UI hook invocation
 */
object TriggerUIHooksZoneSelections {

	/**
	 * The invocation fields are read only when __typename is InvocationLog.
	 */
	private val invocationLogSelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "InvocationLog",
			possibleTypes = listOf("InvocationLog"),
			_selections = InvocationFields.invocationFields
		)
	)

	/**
	 * Returns a list of invocation logs through wrapList. Each argument is bound to a variable
	 * with the same name, so the operation must declare all eight.
	 */
	val triggerUIHooksZoneFields: List<Selection> = listOf(
		RootField(
			name = "triggerUIHooksZone",
			type = TypeAdapters.fieldType(InvocationLogType.type).wrapList(),

			args = listOf(
				Argument("accentColor", ArgumentVariable("accentColor")),
				Argument("previewMode", ArgumentVariable("previewMode")),
				Argument("resourceIds", ArgumentVariable("resourceIds")),
				Argument("resourceType", ArgumentVariable("resourceType")),
				Argument("responseType", ArgumentVariable("responseType")),
				Argument("triggerNames", ArgumentVariable("triggerNames")),
				Argument("uiHookIds", ArgumentVariable("uiHookIds")),
				Argument("zoneIds", ArgumentVariable("zoneIds"))
			),
			_selections = invocationLogSelections
		)
	)
}
