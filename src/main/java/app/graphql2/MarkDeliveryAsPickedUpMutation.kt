package app.graphql2

import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Root for the markDeliveryAsPickedUp mutation. It takes id and pickedUpAt, each paired with CompiledVariable
 * of the same name. The returned Delivery reads __typename, then the shared
 * DeliveryFields.packageFields.
 */
object MarkDeliveryAsPickedUpMutation {
    // CompiledSelection set for Delivery
    val deliverySelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Delivery", listOf("Delivery")).selections(DeliveryFields.packageFields).build()
    )

    // Root fields for markDeliveryAsPickedUp mutation
    val markDeliveryAsPickedUpFields = listOf(
        CompiledField.Builder("markDeliveryAsPickedUp", DeliveryType.type.notNull()).arguments(listOf(
                CompiledArgument.Builder("id", CompiledVariable("id")).build(),
                CompiledArgument.Builder("pickedUpAt", CompiledVariable("pickedUpAt")).build()
            )).selections(deliverySelections).build()
    )

}
