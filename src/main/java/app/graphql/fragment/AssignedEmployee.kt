/*
 * Pairs an employee's __typename with its EmployeeFragment; toString labels the first property
 * __typename.
 */
package app.graphql.fragment

data class AssignedEmployee(
    val typename: String,
    val employeeFragment: EmployeeFragment
) {
    override fun toString(): String =
        "AssignedEmployee(__typename=$typename, employeeFragment=$employeeFragment)"
}
