/*
 * Pairs a __typename with a DeliveryAreaFragment; toString prints the class name as DeliveryArea.
 */
package app.graphql.fragment

data class DeliveryArea3(
    val `__typename`: String,
    val deliveryAreaFragment: DeliveryAreaFragment
) {
    override fun toString(): String =
        "DeliveryArea(__typename=${`__typename`}, deliveryAreaFragment=$deliveryAreaFragment)"
}
