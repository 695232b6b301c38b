/*
 * Carries the latest text typed into the recipient search field.
 */
package app.syratix.recipients

data class InputChangedIntent(val input: String) : RecipientSelectorIntent()
