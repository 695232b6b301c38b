/*
 * Holds the mutation's non-null createNotificationPreference result and prints it under the name
 * Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateNotificationPreferenceData(
    val createNotificationPreference: CreateNotificationPreference
) : Mutation.Data {
  override fun toString(): String = "Data(createNotificationPreference=$createNotificationPreference)"
}
