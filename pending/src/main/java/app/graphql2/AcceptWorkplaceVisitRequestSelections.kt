package app.graphql2

import app.graphql.selections.EntryDetailsSelections
import app.schema.BuiltinTypes
import app.schema.Invite
import app.core4.TypeAdapters

/**
 * Selections for accepting visit requests
 */
object AcceptWorkplaceVisitRequestSelections {

	/**
	 * The entry fields are read only when __typename is Invite.
	 */
	private val inviteSelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "Invite",
			possibleTypes = listOf("Invite"),
			_selections = EntryDetailsSelections.entryFields
		)
	)

	/**
	 * The argument workplaceVisitRequestId is bound to the variable requestID. Accepting a request
	 * returns the resulting Invite.
	 */
	val acceptWorkplaceVisitRequestFields: List<Selection> = listOf(
		RootField(
			name = "acceptWorkplaceVisitRequest",
			type = TypeAdapters.fieldType(Invite.type),
			args = listOf(Argument("workplaceVisitRequestId", ArgumentVariable("requestID"))),
			_selections = inviteSelections
		)
	)
}
