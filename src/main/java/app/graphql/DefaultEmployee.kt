/*
 * Value type for an employee's numeric id, name and optional picture URL, with equality and
 * hashing over all three fields.
 */
package app.graphql

class DefaultEmployee(
    val id: Int,
    val name: String,
    val profilePictureUrl: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultEmployee) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (profilePictureUrl != other.profilePictureUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null picture URL adds 0, so two employees with no picture and the same id and name
        // hash alike.
        result = 31 * result + (profilePictureUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
            "DefaultEmployee(id=$id, name=$name, profilePictureUrl=$profilePictureUrl)"

}
