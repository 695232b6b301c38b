/*
 * Carries a VisitCard and its list index as a ComponentIntent.
 */
package app.home.signin

import app.card.VisitCard

data class CardPositiveButtonClickIntent(val card: VisitCard, val index:Int): ComponentIntent()
