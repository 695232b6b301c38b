/*
 * Holds an invite id and an optional delegated booker, and compares, hashes and prints by both
 * fields.
 */
package app.graphql

class EmployeeInvite2(val id: String, val delegatedBooker: DelegatedBooker2?) {
    override fun toString(): String {
        return "EmployeeInvite(id=$id, delegatedBooker=$delegatedBooker)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeInvite2) return false
        if (id != other.id) return false
        if (delegatedBooker != other.delegatedBooker) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A missing delegated booker adds 0, so an invite without one hashes to the id hash times
        // 31.
        result = result * 31 + (delegatedBooker?.hashCode() ?: 0)
        return result
    }
}
