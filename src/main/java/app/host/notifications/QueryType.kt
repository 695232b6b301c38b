package app.host.notifications

/**
 * What the host notification settings screen shows: its preferences loading or loaded, an error,
 * one of the two notification-permission dialogs, or a state restored after recreation.
 */
enum class QueryType {
    BASE,
    LOADING,
    PREFERENCE_LOADED,
    ERROR,
    NOTIFICATION_PERMISSION_DIALOG,
    NOTIFICATION_DISABLED_DIALOG,
    RESTORE
}
