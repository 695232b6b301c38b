package app.models.convert

import android.view.View
import app.card.StateError

/** The connection failed; [onRetry] is the error button's action, or null for none. */
fun networkError(onRetry: ((View) -> Unit)? = null): StateError = ErrorStateFactory.networkError(onRetry)

/** The server answered with an error; [onRetry] is the error button's action, or null for none. */
fun serverError(onRetry: ((View) -> Unit)? = null): StateError = ErrorStateFactory.genericError(onRetry)
