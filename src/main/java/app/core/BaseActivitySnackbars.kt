package app.core

import app.base.BaseActivity
import app.card.StateError

/**
 * Shows the error snackbar of [stateError] on this activity (see showErrorSnackbarForActivity).
 */
fun BaseActivity.showErrorSnackbarForBaseActivity(
    stateError: StateError?,
    action: SnackbarAction? = null,
    duration: Int = 5000,
) = showErrorSnackbarForActivity(stateError, action, duration)

/**
 * Shows the error snackbar of [errorState] on [activity] (see showErrorSnackbarForActivity).
 */
@JvmName("showErrorSnackbarForBaseActivityOf")
fun showErrorSnackbarForBaseActivity(
    activity: BaseActivity,
    errorState: StateError?,
    action: SnackbarAction? = null,
    duration: Int = 5000,
) = activity.showErrorSnackbarForActivity(errorState, action, duration)
