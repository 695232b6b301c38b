/*
 * Holds a host id and whether push notifications are enabled for that host.
 */
package app.graphql

data class UpdateHostPushPreference(val id: String, val pushNotificationEnabled: Boolean)
