/*
 * Holds a result's GraphQL type name alongside its parsed employee group fragment.
 */
package app.graphql

import app.graphql.fragment.EmployeeGroupFragment

data class DefaultEmployeeGroup(
    val __typename: String,
    val employeeGroupFragment: EmployeeGroupFragment,
)
