/*
 * Pairs a __typename with its nested DeskMapFeatureFragment data.
 */
package app.graphql.fragment

 data class OnDeskMapFeature(
        val __typename: String,
        val deskMapFeatureFragment: DeskMapFeatureFragment
)
