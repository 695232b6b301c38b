package app.selectrecipient

/**
 * Opens the explanation of recipient groups.
 */
object LearnMoreGroupIntent : SelectRecipientIntent()
