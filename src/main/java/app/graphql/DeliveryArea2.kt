/*
 * Pairs a GraphQL __typename with its delivery area fragment data.
 */
package app.graphql

data class DeliveryArea2(
    val __typename: String,
    val deliveryAreaFragment: app.graphql.fragment.DeliveryAreaFragment
) {
    /**
     * Reports the name DeliveryArea, without the 2, in logs and debug output.
     */
    override fun toString(): String =
        "DeliveryArea(__typename=${__typename}, deliveryAreaFragment=${deliveryAreaFragment})"
}
