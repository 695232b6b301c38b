/*
 * Top-level query reply wrapping EmployeeDesks; toString prints it under the label Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class EmployeeDesksData(
  val employeeDesks: EmployeeDesks,
) : Query.Data {
  override fun toString(): String = "Data(employeeDesks=$employeeDesks)"
}
