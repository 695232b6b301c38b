/*
 * Defines the mutation selection that accepts a workplace visit request and reads back the
 * resulting Invite. The argument workplaceVisitRequestId is filled from the operation variable
 * requestID, so the operation must declare a variable with that exact name. The returned object's
 * fields come from EntryDetailsSelections.entryFields and are applied only when its __typename is
 * Invite.
 */
package app.graphql2

import app.graphql.selections.EntryDetailsSelections
import app.schema.BuiltinTypes
import app.schema.Invite
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for accepting visit requests
 */
object AcceptWorkplaceVisitRequestSelections {

	private val inviteSelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("Invite", listOf("Invite")).selections(EntryDetailsSelections.entryFields).build()
	)

	val acceptWorkplaceVisitRequestFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("acceptWorkplaceVisitRequest", TypeAdapters.fieldType(Invite.type)).arguments(listOf(CompiledArgument.Builder("workplaceVisitRequestId", CompiledVariable("requestID")).build())).selections(inviteSelections).build()
	)
}
