/*
 * Describes the signOutEntry mutation, which signs out an entry and reads back the Entry through
 * VisitorFields.visitorFields. The fragment applies only when the returned __typename is Entry, so
 * any other type parses as just its typename.
 */
package app.graphql2

import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.Entry
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * CompiledSelection for sign out an entry
 */
object EntrySignOutSelections {

	private val entrySelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("Entry", listOf("Entry")).selections(VisitorFields.visitorFields).build()
	)

	/**
	 * id, signedOutAt and signedOutBy are each bound to an operation variable of the same name.
	 */
	val signOutEntryFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("signOutEntry", TypeAdapters.fieldType(Entry.type)).arguments(listOf(
				CompiledArgument.Builder("id", CompiledVariable("id")).build(),
				CompiledArgument.Builder("signedOutAt", CompiledVariable("signedOutAt")).build(),
				CompiledArgument.Builder("signedOutBy", CompiledVariable("signedOutBy")).build()
			)).selections(entrySelections).build()
	)
}
