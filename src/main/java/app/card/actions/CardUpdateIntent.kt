/*
 * An event that carries a visit card as its only payload.
 */
package app.card.actions

import app.card.VisitCard

data class CardUpdateIntent(val card: VisitCard) : CardEvent()
