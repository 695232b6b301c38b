/*
 * Holds an invite id and a delegated booker that may be null.
 */
package app.graphql

data class EmployeeInvite(val id: String, val delegatedBooker: DelegatedBooker?)
