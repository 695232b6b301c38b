/*
 * Pairs a __typename with its nested DeliveryAreaMapFeatureFragment data.
 */
package app.graphql.fragment

 data class OnDeliveryAreaMapFeature(
        val __typename: String,
        val deliveryAreaMapFeatureFragment: DeliveryAreaMapFeatureFragment
)
