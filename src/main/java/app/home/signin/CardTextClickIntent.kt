/*
 * Carries the VisitCard whose text was clicked as a ComponentIntent.
 */
package app.home.signin

import app.card.VisitCard

data class CardTextClickIntent(val card: VisitCard): ComponentIntent()
