package app.selectrecipient

/**
 * Returns the screen to BASE once the arguments it was opened with are shown, so that status is
 * acted on only once.
 */
object ResetStateIntent : SelectRecipientIntent()
