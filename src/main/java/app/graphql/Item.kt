/*
 * Holds a result item's __typename and type, plus two nullable type-specific parts.
 */
package app.graphql

data class Item(
    val __typename: String,
    val type: String,
    val onMapFeatureSearchResultItem: OnMapFeatureSearchResultItem?,
    val onEmployeeMapSearchResultItem: OnEmployeeMapSearchResultItem?
)
