package app.syratix.recipients

/**
 * The close icon of the recipient selector was tapped.
 */
object CloseSelectorIntent : RecipientSelectorIntent()
