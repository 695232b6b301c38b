package app.intents

/** A pushed destination arrived while the invite list is shown. */
object InviteListDestinationAction : InviteListEvent()
