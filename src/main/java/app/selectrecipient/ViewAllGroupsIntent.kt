package app.selectrecipient

/**
 * Opens the list of all groups.
 */
object ViewAllGroupsIntent : SelectRecipientIntent()
