/*
 * Pairs a __typename with an EmployeeFragment; toString labels the pair Employee.
 */
package app.graphql.fragment

data class Employee2(
    val __typename: String,
    val employeeFragment: EmployeeFragment,
) {
    override fun toString(): String =
        "Employee(__typename=$__typename, employeeFragment=$employeeFragment)"
}
