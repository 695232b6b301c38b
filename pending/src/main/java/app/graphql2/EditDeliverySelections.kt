package app.graphql2

import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import app.core4.TypeAdapters

/**
 * Selection responses that edit a delivery
 */
object EditDeliverySelections {

	/**
	 * This uses the same package fields as DeliveriesSelections, so an edited delivery has the
	 * same shape as a listed one.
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
	 * id selects the delivery to edit. skipRecipientNotification is passed through as a variable
	 * like the other arguments.
	 */
	val editDeliveryFields: List<Selection> = listOf(
		RootField(
			name = "editDelivery",
			type = TypeAdapters.fieldType(DeliveryType.type),
			args = listOf(
				Argument("carrier", ArgumentVariable("carrier")),
				Argument("deliveryArea", ArgumentVariable("deliveryArea")),
				Argument("id", ArgumentVariable("id")),
				Argument("notes", ArgumentVariable("notes")),
				Argument("recipient", ArgumentVariable("recipient")),
				Argument("skipRecipientNotification", ArgumentVariable("skipRecipientNotification"))
			),
			_selections = deliverySelections
		)
	)
}
