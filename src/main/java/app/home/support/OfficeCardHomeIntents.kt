package app.home.support

import homescreen.HomeIntent

/**
 * The office card has shown its error (or invite error) snackbar, so the error is consumed:
 * HomeViewModel clears its own error and goes back to BASE.
 */
object ClearErrorAction : HomeIntent()

/**
 * The office card has acted on a one-off event (location name, refresh, accepted invite) and goes
 * back to its resting state; so does HomeViewModel's (BASE).
 */
object ResetAction : HomeIntent()

/**
 * The office card list was replaced after a sign-in and submitted again; HomeViewModel's state goes
 * back to BASE.
 */
object DetailAction : HomeIntent()
