package app.intents

/** A pushed destination scoped to the invite list arrived; sent before [InviteListDestinationAction]. */
object InviteListScopedDestinationAction : InviteListEvent()
