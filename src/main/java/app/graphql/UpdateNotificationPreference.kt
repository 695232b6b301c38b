/*
 * Pairs a GraphQL __typename with a notification preference fragment; toString prints both under
 * the UpdateNotificationPreference label.
 */
package app.graphql

import app.graphql.fragment.NotificationPreferenceFragment

data class UpdateNotificationPreference(
    val typename: String,
    val notificationPreferenceFragment: NotificationPreferenceFragment
) {
    override fun toString(): String {
        val sb = StringBuilder("UpdateNotificationPreference(__typename=")
        sb.append(this.typename)
        sb.append(", notificationPreferenceFragment=")
        sb.append(this.notificationPreferenceFragment)
        sb.append(')')
        return sb.toString()
    }
}
