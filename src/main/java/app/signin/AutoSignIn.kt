package app.signin

import account.SignInSource
import android.accounts.Account
import app.account.EnvoyAccountManager
import app.account.SessionManager2
import app.accounts.result.UserManager
import app.user.model.EnvoyUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/** The device account of the signed-in user, or null when signed out (the session's account). */
val UserManager.currentAccount: Account?
    get() = (this as? SessionManager2)?.currentAccount

/**
 * Signs the user in after the geofence event at [locationId] was recorded: loads the user again
 * from the network with the current token, so the new sign-in status shows. [onSuccess] gets the
 * loaded user, [onError] the status code and whether it was a JWT error, [onStop] runs on a
 * network failure.
 */
fun EnvoyAccountManager.signIn(
    scope: CoroutineScope,
    source: SignInSource,
    locationId: String?,
    onError: (Int?, Boolean?) -> Unit,
    onSuccess: (EnvoyUser) -> Unit,
    onStop: () -> Unit,
) {
    Timber.d("Signing in (${source.name}) at location $locationId")
    scope.launch {
        loadUserData(scope, userManager.authToken, onSuccess, onError, onStop, true)
    }
}
