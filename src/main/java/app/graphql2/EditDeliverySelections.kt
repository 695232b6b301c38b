/*
 * Describes the editDelivery mutation, which sends a delivery's edited fields and reads the
 * updated Delivery back. It uses DeliveryFields.packageFields, the same field set
 * DeliveriesSelections uses for its list. __typename is selected so the Delivery fragment applies
 * only when the server returns that type.
 */
package app.graphql2

import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import app.core4.TypeAdapters
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * CompiledSelection responses that edit a delivery
 */
object EditDeliverySelections {

	private val deliverySelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("Delivery", listOf("Delivery")).selections(DeliveryFields.packageFields).build()
	)

	/**
	 * Every argument, id included, is bound to an operation variable of the same name. The
	 * operation therefore has to declare carrier, deliveryArea, id, notes, recipient and
	 * skipRecipientNotification.
	 */
	val editDeliveryFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("editDelivery", TypeAdapters.fieldType(DeliveryType.type)).arguments(listOf(
				CompiledArgument.Builder("carrier", CompiledVariable("carrier")).build(),
				CompiledArgument.Builder("deliveryArea", CompiledVariable("deliveryArea")).build(),
				CompiledArgument.Builder("id", CompiledVariable("id")).build(),
				CompiledArgument.Builder("notes", CompiledVariable("notes")).build(),
				CompiledArgument.Builder("recipient", CompiledVariable("recipient")).build(),
				CompiledArgument.Builder("skipRecipientNotification", CompiledVariable("skipRecipientNotification")).build()
			)).selections(deliverySelections).build()
	)
}
