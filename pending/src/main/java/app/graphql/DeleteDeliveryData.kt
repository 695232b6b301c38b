package app.graphql

/**
 * Holds the non-null `deleteDelivery` result, so its absence cannot be represented.
 */
data class DeleteDeliveryData(
    val deleteDelivery: DeleteDeliveryInput,
) : D.O
