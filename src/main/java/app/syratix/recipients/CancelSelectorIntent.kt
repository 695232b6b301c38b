package app.syratix.recipients

/**
 * The recipient selector was cancelled (back or outside tap).
 */
object CancelSelectorIntent : RecipientSelectorIntent()
