/*
 * Holds four optional contact fields with value equality. Any of them may be null, and two
 * instances with nulls in the same places and equal remaining values are equal.
 */
package app.graphql.fragment

class OnVisitor(
    val avatarUrl: kotlin.String?,
    val email: kotlin.String?,
    val fullName: kotlin.String?,
    val phoneNumber: kotlin.String?,
) {
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is OnVisitor) return false
        if (this.avatarUrl != other.avatarUrl) return false
        if (this.email != other.email) return false
        if (this.fullName != other.fullName) return false
        if (this.phoneNumber != other.phoneNumber) return false
        return true
    }

    override fun hashCode(): kotlin.Int {
        // Each null field adds 0, so an instance with all four fields null hashes to 0.
        var __result = avatarUrl?.hashCode() ?: 0
        __result = 31 * __result + (email?.hashCode() ?: 0)
        __result = 31 * __result + (fullName?.hashCode() ?: 0)
        __result = 31 * __result + (phoneNumber?.hashCode() ?: 0)
        return __result
    }

    override fun toString(): kotlin.String {
        // Null fields print as the literal text null.
        return "OnVisitor(avatarUrl=$avatarUrl, email=$email, fullName=$fullName, phoneNumber=$phoneNumber)"
    }
} // End of OnVisitor class
