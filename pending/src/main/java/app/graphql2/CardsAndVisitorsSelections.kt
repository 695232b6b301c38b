package app.graphql2

import app.schema.BuiltinTypes
import app.schema.CardUnion
import app.schema.Flow
import app.schema.VisitorUnion
import app.schema.Visitors
import app.core4.TypeAdapters

/**
 * Selection for user's deliveries in location card
 */
object CardsAndVisitorsSelections {

	/**
	 * Public so the id selection can be reused elsewhere.
	 */
	val idFields: List<RootField> = listOf(
		RootField(
			name = "id",
			type = TypeAdapters.fieldType(BuiltinTypes.idScalar)
		)
	)

	/**
	 * Only the id is requested for deliveries in this selection.
	 */
	private val deliverySelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "Delivery",
			possibleTypes = listOf("Delivery"),
			_selections = idFields
		)
	)

	/**
	 * Read through the Invite flow to tell employee-centric invites apart.
	 */
	val employeeCentricFields: List<RootField> = listOf(
		RootField(
			name = "employeeCentric",
			type = BuiltinTypes.booleanScalar
		)
	)

	val employeeFlowFields: List<RootField> = listOf(
		RootField(
			name = "id",
			type = TypeAdapters.fieldType(BuiltinTypes.idScalar)
		),
		RootField(
			name = "expectedArrivalTime",
			type = TypeAdapters.fieldType(BuiltinTypes.dateTime)
		),
		RootField(
			name = "flow",
			type = Flow.type,
			_selections = employeeCentricFields
		)
	)

	/**
	 * The same single field as employeeCentricFields, kept private for the Entry branch.
	 */
	private val employeeCentricInviteFields: List<RootField> = listOf(
		RootField(
			name = "employeeCentric",
			type = BuiltinTypes.booleanScalar
		)
	)

	/**
	 * For Entry items this requests signedInAt where Invite items request expectedArrivalTime.
	 */
	private val entrySignedInFields: List<RootField> = listOf(
		RootField(
			name = "id",
			type = TypeAdapters.fieldType(BuiltinTypes.idScalar)
		),
		RootField(
			name = "signedInAt",
			type = TypeAdapters.fieldType(BuiltinTypes.dateTime)
		),
		RootField(
			name = "flow",
			type = Flow.type,
			_selections = employeeCentricInviteFields
		)
	)

	/**
	 * Items in the collection are either Invite or Entry, and __typename tells them apart. An item
	 * matching neither fragment carries only __typename.
	 */
	private val inviteWithEntrySelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),

		InlineFragment(
			on = "Invite",
			possibleTypes = listOf("Invite"),
			_selections = employeeFlowFields
		),

		InlineFragment(
			on = "Entry",
			possibleTypes = listOf("Entry"),
			_selections = entrySignedInFields
		)
	)

	val collectionFields: List<Selection> = listOf(
		RootField(
			name = "collection",
			type = TypeAdapters.fieldType(VisitorUnion.union).wrapList(),
			_selections = inviteWithEntrySelections
		)
	)

	/**
	 * Each root field has its own variable check, includeDeliveries or includeVisitors, so one
	 * operation can cover either part or both. Both fields read locationId, but they pass it as
	 * "location" and "locationId" respectively.
	 */
	val visitorsFields: List<Selection> = listOf(
		RootField(
			name = "cards",
			type = TypeAdapters.fieldType(CardUnion.union).wrapList(),
			checks = listOf(
				VariableRef("includeDeliveries")
			),
			args = listOf(
				Argument(
					name = "location",
					value = ArgumentVariable("locationId")
				)
			),
			_selections = deliverySelections
		),

		RootField(
			name = "visitors",
			type = TypeAdapters.fieldType(Visitors.type),
			checks = listOf(
				VariableRef("includeVisitors")
			),
			args = listOf(
				Argument("endTime", ArgumentVariable("endDate")),
				Argument("entriesScope", ArgumentVariable("entriesScope")),
				Argument("locationId", ArgumentVariable("locationId")),
				Argument("page", 1),
				Argument("selection", "all"),
				Argument("startTime", ArgumentVariable("startDate"))
			),
			_selections = collectionFields
		)
	)
}
