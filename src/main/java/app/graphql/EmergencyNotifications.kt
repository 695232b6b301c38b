/*
 * Emergency notification settings: an enabled flag plus separate employee and visitor
 * configurations.
 */
package app.graphql

data class EmergencyNotifications(
        val enabled: Boolean,
        val emergencyNotificationsForEmployees: EmergencyNotificationsForEmployees,
        val emergencyNotificationsForVisitors: EmergencyNotificationsForVisitors
)
