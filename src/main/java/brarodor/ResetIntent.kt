package brarodor

/**
 * Returns the screen to its base state after a one-off action was handled.
 */
object ResetIntent : InviteConfirmationIntent()
