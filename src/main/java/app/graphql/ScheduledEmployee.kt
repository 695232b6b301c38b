/*
 * Pairs a scheduled employee's __typename with its ScheduledEmployeeFragment fields.
 */
package app.graphql

import app.graphql.fragment.ScheduledEmployeeFragment

data class ScheduledEmployee(
    val __typename: String,
    val scheduledEmployeeFragment: ScheduledEmployeeFragment,
)
