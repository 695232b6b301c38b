package app.selectrecipient

/**
 * Loads the next page of recipients (or of groups while searching).
 */
object LoadMoreIntent : SelectRecipientIntent()
