/*
 * Card event carrying a card, its index and the list size.
 */
package app.card.actions

import app.card.VisitCard as Card

data class LoadCardIntent(val card: Card, val cardIndex: Int, val cardSize: Int) : CardEvent()
