/*
 * Pairs the __typename of a resent delivery notification with its delivery fragment, and compares,
 * hashes and prints both fields.
 */
package app.graphql

import app.graphql.fragment.DeliveryFragment

class ResendDeliveryNotification(val typename: String, val deliveryFragment: DeliveryFragment) {
    override fun toString(): String {
        return "ResendDeliveryNotification(__typename=$typename, deliveryFragment=$deliveryFragment)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResendDeliveryNotification) return false
        if (typename != other.typename) return false
        if (deliveryFragment != other.deliveryFragment) return false
        return true
    }

    /**
     * The hash is the typename hash times 31 plus the fragment hash; with 3 and 7 the result is
     * 100.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = result * 31 + deliveryFragment.hashCode()
        return result
    }
}
