package app.home.support

import homescreen.HomeIntent

/**
 * The office card has shown its error (or invite error) snackbar, so the error is consumed.
 * HomeViewModel keeps no office-card error, so its handleIntent leaves the state as it is.
 */
object ClearErrorAction : HomeIntent()

/**
 * The office card has acted on a one-off event (location name, refresh, accepted invite) and goes
 * back to its resting state. HomeViewModel leaves its own state as it is.
 */
object ResetAction : HomeIntent()

/**
 * The office card list was replaced (a card removed) and submitted again. HomeViewModel leaves its
 * own state as it is.
 */
object DetailAction : HomeIntent()
