/*
 * Carries an edited delivery as the response __typename plus the fields read through
 * DeliveryFragment. Both fields take part in equality and hashing, so the same fragment under a
 * different type name is a different value.
 */
package app.graphql

import app.graphql.fragment.DeliveryFragment

class EditDelivery(
    val __typename: String,
    val deliveryFragment: DeliveryFragment,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditDelivery) return false
        if (__typename != other.__typename) return false
        if (deliveryFragment != other.deliveryFragment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        result = 31 * result + deliveryFragment.hashCode()
        return result
    }

    override fun toString(): String =
            "EditDelivery(__typename=$__typename, deliveryFragment=$deliveryFragment)"

}
