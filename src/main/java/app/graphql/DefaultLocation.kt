/*
 * Value type pairing a location id with its name; two instances are equal only when both fields
 * match, and the hash mixes id then name with the 31 multiplier.
 */
package app.graphql

class DefaultLocation(
    val id: String,
    val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultLocation) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String = "DefaultLocation(id=$id, name=$name)"
}
