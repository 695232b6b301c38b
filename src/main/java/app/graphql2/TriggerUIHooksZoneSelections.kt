/*
 * Describes the triggerUIHooksZone mutation, which returns a list of invocation logs. Each log is
 * read with InvocationFields.invocationFields when its __typename is InvocationLog. No argument
 * value is fixed in the selection: every one comes from an operation variable.
 */
package app.graphql2

import app.core4.wrapList
import app.graphql.selections.InvocationFields
import app.schema.BuiltinTypes
import app.schema.InvocationLogType
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for a UI hook invocation
 */
object TriggerUIHooksZoneSelections {

	private val invocationLogSelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("InvocationLog", listOf("InvocationLog")).selections(InvocationFields.invocationFields).build()
	)

	/**
	 * All eight arguments are bound to variables of the same names, listed alphabetically:
	 * accentColor, previewMode, resourceIds, resourceType, responseType, triggerNames, uiHookIds
	 * and zoneIds. The result type goes through wrapList, so the response is read as a list.
	 */
	val triggerUIHooksZoneFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("triggerUIHooksZone", TypeAdapters.fieldType(InvocationLogType.type).wrapList()).arguments(listOf(
				CompiledArgument.Builder("accentColor", CompiledVariable("accentColor")).build(),
				CompiledArgument.Builder("previewMode", CompiledVariable("previewMode")).build(),
				CompiledArgument.Builder("resourceIds", CompiledVariable("resourceIds")).build(),
				CompiledArgument.Builder("resourceType", CompiledVariable("resourceType")).build(),
				CompiledArgument.Builder("responseType", CompiledVariable("responseType")).build(),
				CompiledArgument.Builder("triggerNames", CompiledVariable("triggerNames")).build(),
				CompiledArgument.Builder("uiHookIds", CompiledVariable("uiHookIds")).build(),
				CompiledArgument.Builder("zoneIds", CompiledVariable("zoneIds")).build()
			)).selections(invocationLogSelections).build()
	)
}
