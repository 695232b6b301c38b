/*
 * Card event carrying a pickup date, matching CardState.pickedUpDate.
 */
package app.card.actions

import java.util.Date

data class MarkAsPickedUpIntent(val pickedUpDate: Date) : CardEvent()
