/*
 * Holds a query response with a non-null employeeRegistration object, printed under the name Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class EmployeeRegistrationData(
    val employeeRegistration: EmployeeRegistrationData2
) : Query.Data {
  override fun toString(): String = "Data(employeeRegistration=$employeeRegistration)"
}
