/*
 * Pairs a __typename with its nested VisitorAreaMapFeatureFragment data.
 */
package app.graphql.fragment

 data class OnVisitorAreaMapFeature(
        val __typename: String,
        val visitorAreaMapFeatureFragment: VisitorAreaMapFeatureFragment
)
