package app.selectrecipient

/**
 * Closes the recipient selection.
 */
object FinishIntent : SelectRecipientIntent()
