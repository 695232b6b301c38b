package app.intents

/**
 * What the invite list is asked to do; its view model handles each kind.
 */
abstract class InviteListEvent
