package loader

import app.account.EnvoyAccountManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.LoginState

/**
 * The user-data loader the splash and SSO screens wait on is the graph's [EnvoyAccountManager]
 * (the object WorkplaceProviders.createWorkplaceRepository builds): this loads the signed-in user
 * as a returning session through [EnvoyAccountManager.refreshToken] (the user is made current and
 * the daily image cache clearing is scheduled), then the locations, account and feature configs,
 * and reports start, failure (with the server's error code, if any) and success. [userId] is the
 * account's token, which the requests carry.
 */
fun EnvoyAccountManager.load(
    scope: CoroutineScope,
    reason: LoadReason,
    userId: String,
    onStart: () -> Unit,
    onFailure: (Int?) -> Unit,
    onSuccess: () -> Unit,
): Job = scope.launch {
    onStart()
    refreshToken(
        scope,
        LoginState(
            isReturningSession = true,
            loginMethod = null,
            isExplicit = true,
            shouldRefresh = true,
            forceRefresh = reason == LoadReason.SPLASH,
        ),
        capturedAuthToken = userId,
        refreshCallback = onSuccess,
        errorCallback = { errorCode, _ -> onFailure(errorCode) },
        networkErrorCallback = { onFailure(null) },
    )
}
