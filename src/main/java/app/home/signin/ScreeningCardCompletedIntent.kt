package app.home.signin

import app.card.ScreeningCheckInCard

/** The pre-registration screen returned [card] completed: the user can now be checked in with it. */
data class ScreeningCardCompletedIntent(val card: ScreeningCheckInCard) : ComponentIntent()
