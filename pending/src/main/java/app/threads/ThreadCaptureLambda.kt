/*
 * Holds several unrelated two-argument callbacks in one class: mode 0 builds a JSON description of
 * a thread with its stack trace, mode 3 shows an alert on a view model, and mode 4 handles the
 * result of loading user data during automatic sign-in. What captured and number mean depends on
 * the mode, and any other mode does nothing and returns Unit.
 */
package app.threads

import app.common.AlertContent
import app.common.FailureReason
import app.core4.ThreadUtils
import app.session.UserSession
import com.mireno.app.services.EnvoySignInService
import com.mireno.app.ui.screens.profile.fragments.account.ManageAccountsViewModel
import org.json.JSONObject
import timber.log.Timber

// Two-argument callbacks; [mode] selects which one runs.
class ThreadCaptureLambda(
    private val captured: Any?,
    private val number: Int,
    private val mode: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        0 -> {
            // In mode 0, p1 is the thread's position in the list being described and captured is
            // the crashing thread, compared by identity below.
            val index = (p1 as Number).toInt()
            val thread = p2 as Thread
            val json: JSONObject = ThreadUtils.describeThread(thread)
            json.put("isMain", ThreadUtils.isMainThread(thread))
            val isCrashing = thread === captured as Thread
            // The third argument is true for the thread at index 0 and for the crashing thread
            // wherever it appears.
            val (stackTrace, droppedFrames) = ThreadUtils.stackTraceOf(thread, number, index == 0 || isCrashing)
            json.put("stackTrace", stackTrace)
            json.put("droppedFrames", droppedFrames)
            json.put("isCrashing", isCrashing)
            json
        }
        3 -> {
            (captured as ManageAccountsViewModel).showAlert(number, AlertContent(2132017908, 2132017736))
            Unit
        }
        4 -> {
            val code = p1 as Int?
            val retry = p2 as Boolean?
            val service = captured as EnvoySignInService
            // A 404 reports failure at once without the string message; any other code, including
            // null, may retry.
            if (code == null || code != 404) {
                // Retries only while number is below 3, passing number + 1 so each attempt
                // advances the count.
                if (retry == true && number < 3) {
                    Timber.d("JWT error encountered, attempting to load user data again. (attempt: $number)")
                    val token = (service.sessionProvider() as UserSession).currentToken()
                    service.loadUserData(number + 1, token)
                } else {
                    service.reportSignInFailure(
                        message = service.getString(2132017259),
                        errorCode = "server_error",
                        failure = FailureReason.SERVER_FAILURE,
                        logMessage = "Failed to load user data during automatic sign-in due to server error: $code"
                    )
                }
            } else {
                service.reportSignInFailure(
                    errorCode = "server_error",
                    failure = FailureReason.SERVER_FAILURE,
                    logMessage = "Failed to load user data during automatic sign-in due to server error: $code"
                )
            }
            Unit
        }
        else -> Unit
    }
}
