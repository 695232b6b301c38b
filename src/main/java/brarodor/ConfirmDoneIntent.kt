package brarodor

/**
 * The user closes the invite confirmation; the screen returns to where the invite started.
 */
object ConfirmDoneIntent : InviteConfirmationIntent()
