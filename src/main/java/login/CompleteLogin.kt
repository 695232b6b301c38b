package login

import app.account.EnvoyAccountManager
import app.card.StateError
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.data.core.models.TokenResponse
import kotlinx.coroutines.CoroutineScope
import session.LoginState

/**
 * Finishes a sign-in with the tokens of [response]: loads the user with them (this stores the
 * account) and the configs, then calls [onSuccess]. A rejected session or a network failure
 * reaches [onFailure] as an error whose action runs [onRetry].
 */
fun EnvoyAccountManager.completeLogin(
    scope: CoroutineScope,
    method: LoginMethod,
    response: TokenResponse,
    email: String,
    onSuccess: () -> Unit,
    onFailure: (StateError) -> Unit,
    onRetry: () -> Unit,
) {
    refreshToken(
        scope,
        LoginState(
            isReturningSession = false,
            loginMethod = method.name,
            isExplicit = true,
            shouldRefresh = true,
            forceRefresh = true,
        ),
        tokenResponse = response,
        capturedAuthToken = response.accessToken,
        refreshCallback = onSuccess,
        errorCallback = { _, _ ->
            onFailure(
                StateError(
                    titleResId = R.string.login_error_session_expired_title,
                    messageResId = R.string.login_error_session_expired_message,
                    action = { onRetry() }
                )
            )
        },
        networkErrorCallback = { onFailure(ErrorStateFactory.networkError { onRetry() }) }
    )
}
