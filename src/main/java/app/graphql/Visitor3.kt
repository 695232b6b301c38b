/*
 * Holds a visitor's full name, which may be null.
 */
package app.graphql

data class Visitor3(
    val fullName: String?
) {
    /**
     * Reports the name Visitor, without the 3, in logs and debug output.
     */
    override fun toString(): String = "Visitor(fullName=${fullName})"
}
