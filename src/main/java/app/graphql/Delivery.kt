/*
 * Pairs a GraphQL typename with the delivery's DeliveryFragment fields.
 */
package app.graphql

import app.graphql.fragment.DeliveryFragment

data class Delivery(
    val __typename: String,
    val deliveryFragment: DeliveryFragment,
)
