package app.graphql

import app.graphql.fragment.EmployeeGroupFragment

/**
 * typename holds the server's __typename next to the fragment's fields.
 */
data class Group(
    val typename: String,
    val employeeGroupFragment: EmployeeGroupFragment,
) {
    // Printed with the GraphQL field name
    override fun toString(): String = "Group(__typename=$typename, employeeGroupFragment=$employeeGroupFragment)"
}
