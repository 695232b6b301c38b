/*
 * Holds a location id and name; toString labels them id and name.
 */
package app.graphql

data class Location2(
    val locationId: String,
    val locationName: String
) {
    override fun toString(): String {
        return "Location(id=$locationId, name=$locationName)"
    }
}
