/*
 * Result of marking a delivery picked up, pairing the GraphQL type name with the delivery fragment
 * data.
 */
package app.graphql

import app.graphql.fragment.DeliveryFragment

data class MarkDeliveryAsPickedUp(
  val __typename: String,
  val deliveryFragment: DeliveryFragment
)
