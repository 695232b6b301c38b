/*
 * Delivery variant pairing __typename with DeliveryFragment, and toString drops the numeric suffix
 * and prints OnDelivery.
 */
package app.graphql

import app.graphql.fragment.DeliveryFragment

data class OnDelivery2(
  val __typename: String,
  val deliveryFragment: DeliveryFragment
) {
    override fun toString(): String =
        "OnDelivery(__typename=${__typename}, deliveryFragment=${deliveryFragment})"
}
