/*
 * Holds an amenity's __typename beside its AmenityFragment, printed under the label __typename.
 */
package app.graphql.fragment

data class Amenity(
    val typename: String,
    val amenityFragment: AmenityFragment
) {
    override fun toString(): String =
        "Amenity(__typename=$typename, amenityFragment=$amenityFragment)"
}
