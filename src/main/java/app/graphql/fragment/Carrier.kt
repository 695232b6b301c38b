/*
 * Pairs a GraphQL __typename with the CarrierFragment data read for it.
 */
package app.graphql.fragment

data class Carrier(
    val `__typename`: String,
    val carrierFragment: CarrierFragment
)
