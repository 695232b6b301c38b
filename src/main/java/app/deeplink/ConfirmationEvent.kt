package app.deeplink

/**
 * What the confirmation screen is asked to do; its view model handles each kind.
 */
abstract class ConfirmationEvent
