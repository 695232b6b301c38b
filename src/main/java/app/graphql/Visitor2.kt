/*
 * Holds a visitor's nullable email and compares objects by that email alone. toString labels the
 * object "Visitor".
 */
package app.graphql

class Visitor2(
    val email: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Visitor2) return false

        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so a missing email needs no
        // explicit check.
        return email.hashCode()
    }

    override fun toString(): String {
        return "Visitor(email=$email)"
    }
}
