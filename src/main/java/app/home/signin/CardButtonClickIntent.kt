/*
 * Holds a visit card, its index and a date that defaults to the moment of construction.
 */
package app.home.signin

import app.card.VisitCard
import java.util.Date

data class CardButtonClickIntent constructor(val card: VisitCard, val date: Date = Date(), val index: Int) : ComponentIntent()
