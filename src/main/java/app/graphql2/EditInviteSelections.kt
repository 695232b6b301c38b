/*
 * Describes the editInvite mutation, which sends an invite's edited details and reads the returned
 * Invite through EntryDetailsSelections.entryFields. AcceptWorkplaceVisitRequestSelections reads
 * the same field set after accepting a request. The fragment applies only when the result's
 * __typename is Invite.
 */
package app.graphql2

import app.graphql.selections.EntryDetailsSelections
import app.schema.Invite
import app.schema.BuiltinTypes
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for editing an invite
 */
object EditInviteSelections {

	private val inviteSelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("Invite", listOf("Invite")).selections(EntryDetailsSelections.entryFields).build()
	)

	/**
	 * Only id is renamed: it reads the inviteId variable. The email, expectedArrivalTime,
	 * fullName, privateNotes and userData arguments each read a variable of their own name.
	 */
	val editInviteFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("editInvite", TypeAdapters.fieldType(Invite.type)).arguments(listOf(
				CompiledArgument.Builder("email", CompiledVariable("email")).build(),
				CompiledArgument.Builder("expectedArrivalTime", CompiledVariable("expectedArrivalTime")).build(),
				CompiledArgument.Builder("fullName", CompiledVariable("fullName")).build(),
				CompiledArgument.Builder("id", CompiledVariable("inviteId")).build(),
				CompiledArgument.Builder("privateNotes", CompiledVariable("privateNotes")).build(),
				CompiledArgument.Builder("userData", CompiledVariable("userData")).build()
			)).selections(inviteSelections).build()
	)
}
