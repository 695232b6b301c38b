/*
 * Pairs a __typename with a nullable OnDelivery and compares both by value. toString labels the
 * object "Card".
 */
package app.graphql

class CardWrapper(
    val typename: String,
    val onDelivery: OnDelivery?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardWrapper) return false

        if (typename != other.typename) return false
        if (onDelivery != other.onDelivery) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // Only the id of onDelivery feeds the hash, and a null onDelivery contributes 0 through
        // the safe calls and the elvis operator.
        result = 31 * result + (onDelivery?.id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Card(__typename=$typename, onDelivery=$onDelivery)"
    }
}
