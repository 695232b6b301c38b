package app.home.signin

/** Reload every office card from scratch, showing the loading state (e.g. after the date changed). */
object ResetCardsIntent : ComponentIntent()
