package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * The fragment NotificationPreferenceFragment on NotificationPreference: one notification setting and its value.
 */
data class NotificationPreferenceFragment(
  val id: String?,
  val icon: String?,
  val name: String,
  val notificationPlatformKey: String,
  val notificationType: String,
  val preferenceValue: Boolean,
  val relationId: String,
  val relationType: String,
) : Fragment.Data
