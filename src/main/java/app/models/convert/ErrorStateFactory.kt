package app.models.convert

import android.view.View
import app.card.ErrorType
import app.card.StateError
import com.mireno.app.R

/**
 * Builds the two error states that screens show when a request fails: [networkError] when the
 * request never got an answer, [genericError] when the server answered with an error or the app
 * could not go on (a missing id, an unexpected state). Each takes the retry [StateError.action]
 * that the error's button runs, or null for none.
 */
object ErrorStateFactory {

    /** The connection failed; the snackbars log it as a network error. */
    fun networkError(action: ((View) -> Unit)? = null): StateError = StateError(
        titleResId = R.string.generic_network_error,
        messageResId = R.string.generic_network_error_message,
        iconResId = R.drawable.ic_network_error,
        action = action,
        errorType = ErrorType.NETWORK,
    )

    /** The server or the app reported a failure; the snackbars log it as a generic error. */
    fun genericError(action: ((View) -> Unit)? = null): StateError = StateError(
        titleResId = R.string.generic_error_title,
        messageResId = R.string.generic_error_message,
        iconResId = R.drawable.ic_error,
        action = action,
        errorType = ErrorType.GENERIC,
    )
}
