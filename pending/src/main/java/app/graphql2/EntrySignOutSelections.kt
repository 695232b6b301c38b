package app.graphql2

import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.Entry
import app.core4.TypeAdapters

/**
 * Selection for sign out an entry
 */
object EntrySignOutSelections {

	/**
	 * __typename is requested with the fragment so the response type can be checked; the visitor
	 * fields apply only when it is Entry.
	 */
	private val entrySelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "Entry",
			possibleTypes = listOf("Entry"),
			_selections = VisitorFields.visitorFields
		)
	)

	/**
	 * All three arguments come from operation variables of the same names, so the operation must
	 * declare id, signedOutAt and signedOutBy.
	 */
	val signOutEntryFields: List<Selection> = listOf(
		RootField(
			name = "signOutEntry",
			type = TypeAdapters.fieldType(Entry.type),
			args = listOf(
				Argument("id", ArgumentVariable("id")),
				Argument("signedOutAt", ArgumentVariable("signedOutAt")),
				Argument("signedOutBy", ArgumentVariable("signedOutBy"))
			),
			_selections = entrySelections
		)
	)
}
