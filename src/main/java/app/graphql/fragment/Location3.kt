/*
 * Holds a location's id, name and optional logo URL; toString labels it Location.
 */
package app.graphql.fragment

data class Location3(
    val id: String,
    val name: String,
    val logoUrl: String?,
) {
    override fun toString(): String = "Location(id=$id, name=$name, logoUrl=$logoUrl)"
}
