/*
 * Pairs a __typename with a DeliveryAreaFragment, built by DeliveryAreaAdapter2 and printed as
 * DeliveryArea.
 */
package app.graphql.fragment

data class DeliveryArea2(
    val typename: String,
    val deliveryAreaFragment: DeliveryAreaFragment
) {
    override fun toString(): String =
        "DeliveryArea(__typename=$typename, deliveryAreaFragment=$deliveryAreaFragment)"
}
