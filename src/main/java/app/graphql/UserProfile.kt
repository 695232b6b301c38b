/*
 * Value type for user profile settings: an enabled flag and nullable edit settings, with equality
 * over both.
 */
package app.graphql

class UserProfile(
    val enabled: Boolean,
    val edit: EditSettings?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserProfile) return false
        if (enabled != other.enabled) return false
        if (edit != other.edit) return false
        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        // Null edit settings add 0, so two profiles without edit settings and the same flag hash
        // alike.
        result = 31 * result + (edit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "UserProfile(enabled=$enabled, edit=$edit)"

}
