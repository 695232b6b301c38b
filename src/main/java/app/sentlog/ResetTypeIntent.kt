package app.sentlog

/**
 * Returns the sent log to BASE once the content for the arrived arguments is shown, so that status
 * is acted on only once.
 */
object ResetTypeIntent : SentLogIntent()
