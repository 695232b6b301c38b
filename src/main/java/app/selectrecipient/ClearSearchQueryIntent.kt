package app.selectrecipient

/**
 * Clears the search and reloads the full recipient list.
 */
object ClearSearchQueryIntent : SelectRecipientIntent()
