package app.emergency

/**
 * What the emergency notification screen is asked to do; its view model handles each kind.
 */
abstract class EmergencyNotificationIntent
