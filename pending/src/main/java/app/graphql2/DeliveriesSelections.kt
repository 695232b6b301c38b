package app.graphql2

import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import app.core4.TypeAdapters

/**
 * Selection for user's deliveries
 */
object DeliveriesSelections {

	/**
	 * The package fields are read only when __typename is Delivery.
	 */
	private val deliverySelections = listOf(
		RootField(
			name = "__typename",
			type = TypeAdapters.fieldType(BuiltinTypes.stringScalar)
		),
		InlineFragment(
			on = "Delivery",
			possibleTypes = listOf("Delivery"),
			_selections = DeliveryFields.packageFields
		)
	)

	/**
	 * deliveryAreas is bound to the variable deliveryAreaIDs, not deliveryAreas. The sort is a
	 * fixed literal, so callers cannot change the order.
	 */
	val deliveriesFields: List<Selection> = listOf(
		RootField(
			name = "deliveries",
			type = TypeAdapters.fieldType(DeliveryType.type).wrapList(),
			args = listOf(
				Argument("deliveryAreas", ArgumentVariable("deliveryAreaIDs")),
				Argument("limit", ArgumentVariable("limit")),
				Argument("page", ArgumentVariable("page")),
				Argument("recipient", ArgumentVariable("recipient")),
				Argument("sort", "-status,-created_at"),
				Argument("status", ArgumentVariable("status"))
			),
			_selections = deliverySelections
		)
	)
}
