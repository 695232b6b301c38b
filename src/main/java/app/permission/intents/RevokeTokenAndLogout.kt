/*
 * Revokes the session's OAuth access token and, only when the server confirms, logs the user out
 * locally. A successful revoke tracks the logout, resets the analytics user, clears the session
 * and then marks the settings state LOGGED_OUT. On a server or network error the session is kept
 * and an error is shown.
 */
package app.permission.intents

import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel
import com.mireno.data.authtoken.models.OAuthTokenRevokeQuery
import com.mireno.services.core.responses.EnvoyResponse
import com.mireno.app.R
import app.analytics2.sendTrackEventPairs

internal class RevokeTokenAndLogout(
    private val model: SettingsViewModel,
) {
    suspend fun run() {
        val authTokenRepository = model.authTokenRepository
        // With no stored access token, error throws before any request is made.
        val accessToken = (model.userManager as SessionManager2).authToken
            ?: error("No current access token?")

        // The token is sent as a query map built by OAuthTokenRevokeQuery.
        val query = OAuthTokenRevokeQuery(accessToken).getQueryMap()
        val response = authTokenRepository.api.revokeOAuthToken(query)
        when (response) {
            is EnvoyResponse.Success -> {
                (model.analytics as AnalyticsTracker).sendTrackEventPairs("Logged Out")
                (model.analytics as AnalyticsTracker).resetUser()
                (model.userManager as SessionManager2).logout()
                // The state changes only after the session is cleared, so observers reacting to
                // LOGGED_OUT see the user already logged out.
                model.state.value = model.state.requireValue().copy(
                    type = RequestType.LOGGED_OUT
                )
            }

            is EnvoyResponse.ErrorResponse -> {
                // A rejected revoke shows the sign-out failed message and leaves the user signed
                // in.
                model.showError(
                    StateError(
                        titleResId = R.string.common_sorry,
                        messageResId = R.string.sign_out_failed_message,
                    )
                )
            }

            is EnvoyResponse.NetworkError -> {
                model.showError(ErrorStateFactory.networkError(null))
            }

            else -> {}
        }
    }
}
