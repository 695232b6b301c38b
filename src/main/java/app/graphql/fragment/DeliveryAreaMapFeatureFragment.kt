/*
 * Holds the deliveryArea read by DeliveryAreaMapFeatureFragmentAdapter, null when the response had
 * none.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class DeliveryAreaMapFeatureFragment(
    val deliveryArea: DeliveryArea2?
) : Fragment.Data
