package app.signin

import com.mireno.app.services.EnvoySignInService
import kotlinx.coroutines.CoroutineScope

/**
 * The automatic sign-in when no user is in memory (the service started in a fresh process): loads
 * the user of the stored account, cached first, makes them the current user and checks in at the
 * stored location. Without a stored token the service stops as for a missing account.
 */
class CachedUserSignIn(private val service: EnvoySignInService) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val token = service.userManager.authToken
        if (token == null) {
            service.stopSignIn(
                message = service.getString(com.mireno.app.R.string.error_missing_account),
                logError = "missing_account",
                replaceableMessage = checkin.AutoCheckInExcuse.MISSING_ACCOUNT,
                errorMessage = "Failed to automatically sign in user due to missing account.",
            )
            return
        }
        service.signInManager.loadUserData(
            scope,
            token,
            { user ->
                service.userManager.setCurrentUser(user)
                service.autoCheckInWithStoredLocation()
            },
            AutoSignInTask(service, 1),
            AutoSignInTask(service, 2),
            false,
        )
    }
}
