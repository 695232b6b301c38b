/*
 * Pairs an employee with a role string, and toString prints it as Collection(employee=...,
 * role=...).
 */
package app.graphql.fragment

data class EmployeeRole (
    val employee: Employee2,
    val role: String,
) {
    override fun toString(): String = "Collection(employee=$employee, role=$role)"
}
