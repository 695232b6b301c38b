/*
 * Pairs a GraphQL type name with the parsed employee fragment; toString prints the label Employee.
 */
package app.graphql

import app.graphql.fragment.EmployeeFragment

data class EmployeeWrapper(
    val __typename: String,
    val employeeFragment: EmployeeFragment,
) {
    override fun toString(): String {
        return "Employee(__typename=${__typename}, employeeFragment=$employeeFragment)"
    }
}
