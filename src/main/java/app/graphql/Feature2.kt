/*
 * Carries a MapFeatureFragment with its __typename and a Floor3 that may be null; toString labels
 * all three "Feature".
 */
package app.graphql

import app.graphql.fragment.MapFeatureFragment

public data class Feature2(
    public val __typename: String,
    public val floor: Floor3?,
    public val mapFeatureFragment: MapFeatureFragment,
) {
    public override fun toString(): String =
        "Feature(__typename=$__typename, floor=$floor, mapFeatureFragment=$mapFeatureFragment)"
}
