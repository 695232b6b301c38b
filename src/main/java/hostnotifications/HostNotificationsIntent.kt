package hostnotifications

/** What the host notifications screen asks its view model to do. */
abstract class HostNotificationsIntent {

    /** The screen opened fresh: load the preferences. */
    object Load : HostNotificationsIntent()

    /** The notification permission request was answered. */
    object PermissionsResult : HostNotificationsIntent()
}
