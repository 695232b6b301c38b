/*
 * Holds a feature's __typename and its optional desk-map fragment, which may be null.
 */
package app.graphql

import app.graphql.fragment.OnDeskMapFeature

data class Feature3(
    val __typename: String,
    val onDeskMapFeature: OnDeskMapFeature?
) {
    override fun toString(): String =
        "Feature(__typename=$__typename, onDeskMapFeature=$onDeskMapFeature)"
}
