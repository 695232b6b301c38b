/*
 * Wraps the updateNotificationPreference result as mutation response data. equals, hashCode and
 * toString all delegate to that one field, so two wrappers are equal exactly when their results
 * are equal.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class UpdateNotificationPreferenceData(
  val updateNotificationPreference: UpdateNotificationPreference
) : Mutation.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateNotificationPreferenceData) return false
    if (updateNotificationPreference != other.updateNotificationPreference) return false
    return true
  }

  override fun hashCode(): Int = updateNotificationPreference.hashCode()

  override fun toString(): String =
      "Data(updateNotificationPreference=${updateNotificationPreference})"
}
