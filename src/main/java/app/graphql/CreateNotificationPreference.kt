/*
 * Pairs a type name with a notification preference fragment.
 */
package app.graphql

import app.graphql.fragment.NotificationPreferenceFragment

data class CreateNotificationPreference(
    val __typename: String,
    val notificationPreferenceFragment: NotificationPreferenceFragment
)
