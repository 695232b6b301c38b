/*
 * Holds the default location set for an employee, which may be null. Two instances are equal when
 * their locations are, and a null location hashes to 0.
 */
package app.graphql

class SetDefaultLocationForEmployee(
    val defaultLocation: DefaultLocation?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetDefaultLocationForEmployee) return false
        if (defaultLocation != other.defaultLocation) return false
        return true
    }

    override fun hashCode(): Int = defaultLocation?.hashCode() ?: 0

    override fun toString(): String =
            "SetDefaultLocationForEmployee(defaultLocation=$defaultLocation)"

}
