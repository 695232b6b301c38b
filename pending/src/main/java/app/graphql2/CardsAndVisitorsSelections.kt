/*
 * Builds the selection tree for a query that can fetch a location's delivery cards and its
 * visitors together. visitorsFields is the root list. Its cards field reads a list of CardUnion
 * members and keeps only Delivery ids. Its visitors field reads a Visitors object whose collection
 * is a list of VisitorUnion members split into Invite and Entry fragments. Both root fields read
 * the locationId variable, and each carries a condition on its own variable, includeDeliveries or
 * includeVisitors, so a caller can request either half alone.
 */
package app.graphql2

import app.schema.BuiltinTypes
import app.schema.CardUnion
import app.schema.Flow
import app.schema.VisitorUnion
import app.schema.Visitors
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * CompiledSelection for user's deliveries in location card
 */
object CardsAndVisitorsSelections {

	val idFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build()
	)

	/**
	 * __typename is selected first so the parser can tell which union member came back. Only
	 * members named Delivery yield an id; any other card kind gives just its typename.
	 */
	private val deliverySelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("Delivery", listOf("Delivery")).selections(idFields).build()
	)

	val employeeCentricFields: List<CompiledField> = listOf(
		CompiledField.Builder("employeeCentric", BuiltinTypes.booleanScalar).build()
	)

	val employeeFlowFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build(),
		CompiledField.Builder("expectedArrivalTime", TypeAdapters.fieldType(BuiltinTypes.dateTime)).build(),
		CompiledField.Builder("flow", Flow.type).selections(employeeCentricFields).build()
	)

	private val employeeCentricInviteFields: List<CompiledField> = listOf(
		CompiledField.Builder("employeeCentric", BuiltinTypes.booleanScalar).build()
	)

	private val entrySignedInFields: List<CompiledField> = listOf(
		CompiledField.Builder("id", TypeAdapters.fieldType(BuiltinTypes.idScalar)).build(),
		CompiledField.Builder("signedInAt", TypeAdapters.fieldType(BuiltinTypes.dateTime)).build(),
		CompiledField.Builder("flow", Flow.type).selections(employeeCentricInviteFields).build()
	)

	/**
	 * For a collection item whose __typename is Entry, the id, signedInAt and flow.employeeCentric
	 * fields are read. For Invite, the id, expectedArrivalTime and flow.employeeCentric fields are
	 * read. Any other member yields only its typename.
	 */
	private val inviteWithEntrySelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),

		CompiledFragment.Builder("Invite", listOf("Invite")).selections(employeeFlowFields).build(),

		CompiledFragment.Builder("Entry", listOf("Entry")).selections(entrySignedInFields).build()
	)

	val collectionFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("collection", TypeAdapters.fieldType(VisitorUnion.union).wrapList()).selections(inviteWithEntrySelections).build()
	)

	/**
	 * The page argument is fixed at 1 and selection at the literal all, so only the first page is
	 * requested. The time window comes from the startDate and endDate variables, which map onto
	 * the startTime and endTime arguments.
	 */
	val visitorsFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("cards", TypeAdapters.fieldType(CardUnion.union).wrapList()).condition(listOf(
				VariableRef("includeDeliveries")
			)).arguments(listOf(
				CompiledArgument(
					name = "location",
					value = CompiledVariable("locationId")
				)
			)).selections(deliverySelections).build(),

		CompiledField.Builder("visitors", TypeAdapters.fieldType(Visitors.type)).condition(listOf(
				VariableRef("includeVisitors")
			)).arguments(listOf(
				CompiledArgument.Builder("endTime", CompiledVariable("endDate")).build(),
				CompiledArgument.Builder("entriesScope", CompiledVariable("entriesScope")).build(),
				CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(),
				CompiledArgument.Builder("page", 1).build(),
				CompiledArgument.Builder("selection", "all").build(),
				CompiledArgument.Builder("startTime", CompiledVariable("startDate")).build()
			)).selections(collectionFields).build()
	)
}
