/*
 * Pairs a GraphQL __typename with the delivery fragment it carries, and toString prints both.
 */
package app.graphql

import app.graphql.fragment.DeliveryFragment

data class AddDelivery(val typename: String, val deliveryFragment: DeliveryFragment) {
    override fun toString(): String =
        "AddDelivery(__typename=$typename, deliveryFragment=$deliveryFragment)"
}
