/*
 * Top-level mutation reply wrapping UpdateEmployeeSchedulePreference; toString prints it under the
 * short label Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class UpdateEmployeeSchedulePreferenceData(
  val updateEmployeeSchedulePreference: UpdateEmployeeSchedulePreference,
) : Mutation.Data {
  override fun toString(): String =
      "Data(updateEmployeeSchedulePreference=$updateEmployeeSchedulePreference)"
}
