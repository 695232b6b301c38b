package app.selectrecipient

/**
 * The user confirmed the selected recipients.
 */
object SelectRecipientDoneIntent : SelectRecipientIntent()
