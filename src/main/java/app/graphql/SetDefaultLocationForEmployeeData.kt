/*
 * Holds the setDefaultLocationForEmployee mutation result under its root field, with a Data(...)
 * string form.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class SetDefaultLocationForEmployeeData(
  val setDefaultLocationForEmployee: SetDefaultLocationForEmployee,
) : Mutation.Data {
  override fun toString(): String = "Data(setDefaultLocationForEmployee=$setDefaultLocationForEmployee)"
}
