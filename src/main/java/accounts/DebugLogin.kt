package accounts

import app.account.EnvoyAccountManager
import app.card.StateError
import app.user.model.EnvoyUser
import com.mireno.data.core.models.TokenResponse
import kotlinx.coroutines.CoroutineScope
import login.LoginMethod
import login.completeLogin

/**
 * Signs in with the tokens in [tokenResponse] for [readyAction] (the user, locations and configs
 * are loaded with them), then calls [onSuccess] with the signed-in user and the tokens used.
 * A failure reaches [onError]; its action runs [reattemptFromBeginningCheck].
 */
fun EnvoyAccountManager.loadAllConfigs(
    scope: CoroutineScope,
    readyAction: ReadyAction,
    tokenResponse: TokenResponse,
    onError: (StateError) -> Unit,
    onSuccess: (EnvoyUser, TokenResponse) -> Unit,
    reattemptFromBeginningCheck: () -> Unit,
) {
    completeLogin(
        scope,
        LoginMethod.DEBUG_JWT,
        tokenResponse,
        email = "",
        onSuccess = { onSuccess(userManager.requireUser(), tokenResponse) },
        onFailure = onError,
        onRetry = reattemptFromBeginningCheck,
    )
}
