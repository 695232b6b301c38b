/*
 * Carries the ScreeningCheckInCard to check in as a ComponentIntent.
 */
package app.home.signin

import app.card.ScreeningCheckInCard

data class CheckInIntent(val card: ScreeningCheckInCard): ComponentIntent()
