package app.signin

import app.user.model.EnvoyUser
import checkin.AutoCheckInExcuse
import com.mireno.app.R
import com.mireno.app.services.EnvoySignInService

/**
 * The automatic sign-in's outcomes, bound to [service]; [kind] picks which: 0 the token refresh
 * failed (message), 1 loading the user failed (status code, JWT error), 2 the network failed,
 * 3 the user is signed in.
 */
class AutoSignInTask(
    private val service: EnvoySignInService,
    private val kind: Int,
) : (Any?) -> Unit, (Int?, Boolean?) -> Unit, () -> Unit {

    /** Kind 0: the token refresh failed with [value], the message; kind 3: [value] is the signed-in user. */
    override fun invoke(value: Any?) {
        if (kind == 3) {
            signedIn(value as EnvoyUser)
            return
        }
        service.stopSignIn(
            message = service.getString(R.string.auto_sign_in_error_title),
            logError = "token_refresh_failure",
            replaceableMessage = AutoCheckInExcuse.TOKEN_REFRESH_FAILED,
            errorMessage = "Failed to refresh the access token for automatic sign-in: $value",
        )
    }

    /** Loading the user failed (kind 1). */
    override fun invoke(statusCode: Int?, jwtError: Boolean?) {
        service.stopSignIn(
            message = service.getString(R.string.auto_sign_in_error_title),
            logError = if (jwtError == true) "jwt_error" else "server_error",
            replaceableMessage = AutoCheckInExcuse.SIGN_IN_FAILED,
            errorMessage = "Failed to load user data during automatic sign-in: $statusCode",
        )
    }

    /** Network failure (kind 2). */
    override fun invoke() {
        service.stopSignIn(
            message = service.getString(R.string.envoy_service_failure),
            logError = "network_error",
            replaceableMessage = AutoCheckInExcuse.SIGN_IN_FAILED,
            errorMessage = "Failed automatic sign-in due to a network error.",
        )
    }

    /** Signed in (kind 3): the service is done. */
    private fun signedIn(user: EnvoyUser) {
        service.userManager.setCurrentUser(user)
        service.stopSignIn(debugMessage = "Automatic sign-in succeeded for ${user.email}")
    }
}
