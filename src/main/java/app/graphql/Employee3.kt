/*
 * Holds an employee id with an optional default location, and toString prints it as Employee.
 */
package app.graphql

data class Employee3(
    val id: Int,
    val defaultLocation: DefaultLocation2?
) {
    override fun toString(): String = "Employee(id=$id, defaultLocation=$defaultLocation)"
}
