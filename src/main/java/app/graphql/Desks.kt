/*
 * Groups desk settings: an enabled flag with neighborhood and amenity details.
 */
package app.graphql

data class Desks(
    val enabled: Boolean,
    val neighborhood: Neighborhood2,
    val amenities: Amenities,
)
