package app.graphql2

import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

/**
 * Root for the markDeliveryAsPickedUp mutation. It takes id and pickedUpAt, each paired with CompiledVariable
 * of the same name. The returned Delivery reads __typename, then the shared
 * DeliveryFields.packageFields.
 */
object MarkDeliveryAsPickedUpMutation {
    // Selection set for Delivery
    val deliverySelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Delivery", listOf("Delivery")).selections(DeliveryFields.packageFields).build()
    )

    // Root fields for markDeliveryAsPickedUp mutation
    val markDeliveryAsPickedUpFields = listOf(
        CompiledField.Builder("markDeliveryAsPickedUp", DeliveryType.type.notNull()).arguments(listOf(
                CompiledArgument("id", CompiledVariable("id")),
                CompiledArgument("pickedUpAt", CompiledVariable("pickedUpAt"))
            )).selections(deliverySelections).build()
    )

}
