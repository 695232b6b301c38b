/*
 * Immutable value of ten Boolean switches plus a NotificationChannels value; as a data class it
 * compares by content and supports copy().
 */
package app.account

data class CommunicationConfiguration(
    val enabled: Boolean,
    val create: Boolean,
    val employeeGroups: Boolean,
    val emergencyNotifications: Boolean,
    val emergencyNotificationsForEmployees: Boolean,
    val emergencyNotificationsForVisitors: Boolean,
    val messageLog: Boolean,
    val settings: Boolean,
    val templates: Boolean,
    val notificationChannels: NotificationChannels,
    val takeOverEnabled: Boolean,
)
