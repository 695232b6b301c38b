/*
 * Card event carrying the sign-out moment as a java.util.Date.
 */
package app.card.actions

import java.util.Date

data class SignOutClickIntent(val signedOutDate: Date) : CardEvent()
