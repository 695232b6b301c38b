/*
 * Holds a floor's id and name; toString prints it as Floor.
 */
package app.graphql

data class Floor3(
    val id: String,
    val name: String
) {
    override fun toString(): String = "Floor(id=$id, name=$name)"
}
