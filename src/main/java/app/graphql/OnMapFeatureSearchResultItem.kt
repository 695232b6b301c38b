/*
 * Holds the Feature2 of one search result item, with equality, hashing and toString all based on
 * that single field.
 */
package app.graphql

class OnMapFeatureSearchResultItem(
    val feature: Feature2,
) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is OnMapFeatureSearchResultItem
                && feature == other.feature)

    override fun hashCode(): Int =
        feature.hashCode()

    override fun toString(): String =
        "OnMapFeatureSearchResultItem(feature=$feature)"
}
