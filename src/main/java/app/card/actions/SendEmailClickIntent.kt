/*
 * Card event carrying a non-null email address, unlike CardState.emailAddress.
 */
package app.card.actions

data class SendEmailClickIntent(val emailAddress: String) : CardEvent()
