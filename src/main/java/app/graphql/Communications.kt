/*
 * Holds the communications settings: a master enabled flag, a create flag and six nested groups of
 * settings.
 */
package app.graphql

data class Communications(
    val enabled: Boolean,
    val emergencyNotifications: EmergencyNotifications,
    val employeeGroups: EmployeeGroups,
    val create: Boolean,
    val messageLog: MessageLog,
    val templates: Templates,
    val notificationChannels: NotificationChannels,
    val takeovers: Takeovers,
)
