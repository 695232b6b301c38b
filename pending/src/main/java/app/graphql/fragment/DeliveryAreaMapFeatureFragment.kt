package app.graphql.fragment

/**
 * deliveryArea stays null when the response omits it.
 */
data class DeliveryAreaMapFeatureFragment(
    val deliveryArea: DeliveryArea2?
) : D.H_2
