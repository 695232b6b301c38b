/*
 * Wraps a nullable Count value, the only field of this type.
 */
package app.graphql

data class EmployeesWithoutPhoneNumbers(
    val count: Count?,
)
