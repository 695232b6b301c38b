/*
 * Pairs a GraphQL __typename with the booker's employee fragment fields.
 */
package app.graphql

import app.graphql.fragment.EmployeeFragment

data class DelegatedBooker(val __typename: String, val employeeFragment: EmployeeFragment)
