/*
 * Carries the VisitCard for an overflow-menu action as a ComponentIntent.
 */
package app.home.signin

import app.card.VisitCard

data class CardOverflowMenuButtonClickIntent(val card: VisitCard): ComponentIntent()
