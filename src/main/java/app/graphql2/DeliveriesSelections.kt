/*
 * Describes the deliveries query selection, which returns a list of Delivery objects with the
 * fields from DeliveryFields.packageFields. Paging and filtering are read from the operation
 * variables limit, page, recipient, status and deliveryAreaIDs. __typename is selected so the
 * Delivery fragment applies only to items of that type.
 */
package app.graphql2

import app.core4.wrapList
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
 * CompiledSelection for user's deliveries
 */
object DeliveriesSelections {

	private val deliverySelections = listOf(
		CompiledField.Builder("__typename", TypeAdapters.fieldType(BuiltinTypes.stringScalar)).build(),
		CompiledFragment.Builder("Delivery", listOf("Delivery")).selections(DeliveryFields.packageFields).build()
	)

	/**
	 * The sort argument is the fixed string -status,-created_at rather than a variable, so callers
	 * cannot change the order. The deliveryAreas argument takes its value from the variable
	 * deliveryAreaIDs, whose name differs from the argument's.
	 */
	val deliveriesFields: List<CompiledSelection> = listOf(
		CompiledField.Builder("deliveries", TypeAdapters.fieldType(DeliveryType.type).wrapList()).arguments(listOf(
				CompiledArgument.Builder("deliveryAreas", CompiledVariable("deliveryAreaIDs")).build(),
				CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
				CompiledArgument.Builder("page", CompiledVariable("page")).build(),
				CompiledArgument.Builder("recipient", CompiledVariable("recipient")).build(),
				CompiledArgument.Builder("sort", "-status,-created_at").build(),
				CompiledArgument.Builder("status", CompiledVariable("status")).build()
			)).selections(deliverySelections).build()
	)
}
