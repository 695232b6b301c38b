package app.graphql2

import app.graphql.selections.EntryDetailsSelections
import app.schema.Invite
import app.schema.BuiltinTypes
import app.core4.TypeAdapters

/**
 * Selections for editing an invite
 */
object EditInviteSelections {

	/**
	 * This returns the same entry fields as AcceptWorkplaceVisitRequestSelections, so both
	 * mutations yield the same Invite shape.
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
	 * The argument "id" is bound to the variable inviteId. Every other argument uses a variable
	 * with its own name.
	 */
	val editInviteFields: List<Selection> = listOf(
		RootField(
			name = "editInvite",
			type = TypeAdapters.fieldType(Invite.type),
			args = listOf(
				Argument("email", ArgumentVariable("email")),
				Argument("expectedArrivalTime", ArgumentVariable("expectedArrivalTime")),
				Argument("fullName", ArgumentVariable("fullName")),
				Argument("id", ArgumentVariable("inviteId")),
				Argument("privateNotes", ArgumentVariable("privateNotes")),
				Argument("userData", ArgumentVariable("userData"))
			),
			_selections = inviteSelections
		)
	)
}
