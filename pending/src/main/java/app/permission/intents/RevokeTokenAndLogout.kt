package app.permission.intents

import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel
import com.mireno.data.authtoken.models.OAuthTokenRevokeQuery
import com.mireno.services.core.responses.EnvoyResponse

internal class RevokeTokenAndLogout(
    private val model: SettingsViewModel,
) {
    suspend fun run() {
        val authTokenRepository = model.authTokenRepository
        // Throws when there is no token, before any request.
        val accessToken = (model.userManager as SessionManager2).getAuthToken()
            ?: error("No current access token?")

        val query = OAuthTokenRevokeQuery(accessToken).queryMap
        val response = authTokenRepository.service.revokeOAuthToken(query)
        // Local sign-out happens only after the server confirms the revoke. On any failure the
        // user stays signed in.
        when (response) {
            is EnvoyResponse.Success -> {
                (model.analytics as AnalyticsTracker).sendTrackEventPairs(name = "Logged Out")
                (model.analytics as AnalyticsTracker).resetUser()
                (model.userManager as SessionManager2).logout2()
                // LOGGED_OUT is published last, after the session has been cleared.
                model.initialState.value = model.initialState.requireValue().copy(
                    type = RequestType.LOGGED_OUT
                )
            }

            is EnvoyResponse.ErrorResponse -> {
                // A server rejection shows the sign-out-failed message instead of the generic
                // error.
                model.showError(
                    error = StateError(
                        titleResId = R.string.common_sorry,
                        messageResId = R.string.sign_out_failed_message,
                    )
                )
            }

            is EnvoyResponse.NetworkError -> {
                model.showError(error = ErrorStateFactory.networkError(null))
            }

            else -> {}
        }
    }
}
