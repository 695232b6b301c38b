/*
 * Query data holding the non-null scheduledEmployees result, and toString prints it as Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class ScheduledEmployeesData  (
  val scheduledEmployees: ScheduledEmployees
): Query.Data {
  override fun toString(): String = "Data(scheduledEmployees=$scheduledEmployees)"
}
