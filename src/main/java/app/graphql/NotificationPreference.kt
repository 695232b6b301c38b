/*
 * Pairs a GraphQL __typename with the notification preference fragment it carries; toString prints
 * both under the NotificationPreference label.
 */
package app.graphql

import app.graphql.fragment.NotificationPreferenceFragment

data class NotificationPreference(
    val typename: String,
    val notificationPreferenceFragment: NotificationPreferenceFragment
) {
    override fun toString(): String {
        val sb = StringBuilder("NotificationPreference(__typename=")
        sb.append(this.typename)
        sb.append(", notificationPreferenceFragment=")
        sb.append(this.notificationPreferenceFragment)
        sb.append(')')
        return sb.toString()
    }
}
