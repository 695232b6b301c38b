/*
 * Pairs a GraphQL __typename with the carrier fragment data it carries.
 */
package app.graphql

data class Carrier(
    val __typename: String,
    val carrierFragment: app.graphql.fragment.CarrierFragment
)
