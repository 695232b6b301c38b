/*
 * Exchanges an authorization code for tokens through the repository API and routes the outcome
 * into the view model. On success the token goes to handleTokenResponse. A network error shows a
 * retry that calls signIn again with the same code, email and flag. An HTTP error shows a bad-link
 * title for 404 and a generic error otherwise.
 */
package app.deeplink

import android.view.View
import com.mireno.app.R
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel
import com.mireno.data.authtoken.models.AuthCodeTokenSwapQuery
import com.mireno.data.core.models.TokenResponse
import com.mireno.services.core.responses.EnvoyResponse
import app.card.StateError
import timber.log.Timber

internal suspend fun AuthCodeTokenSwapLambda(viewModel: ConfirmationViewModel, authCode: String, emailAddress: String, flag: Boolean) {
    // The grant type is fixed to authorization_code, and the query object turns it and the code
    // into the map the API call takes.
    val queryMap: Map<String, String> = AuthCodeTokenSwapQuery("authorization_code", authCode).getQueryMap()
    val response = viewModel.authTokenRepository.api.authCodeTokenSwap(queryMap)
    when {
        response is EnvoyResponse.Success -> {
            ConfirmationViewModel.handleTokenResponse(
                viewModel,
                response.requiredResponse as TokenResponse,
                emailAddress,
                flag
            )
        }

        response is EnvoyResponse.NetworkError -> {
            viewModel.showError(
                ErrorStateFactory.networkError { _: View ->
                    viewModel.signIn(
                        authCode,
                        emailAddress,
                        flag
                    )
                })
        }

        response is EnvoyResponse.ErrorResponse -> {
            // Codes other than 404 are logged along with the email address before the generic
            // error is shown, while 404 shows only a title and no message.
            if (response.statusCode != 404) {
                Timber.e("HTTP ${response.statusCode} from authCodeTokenSwap $emailAddress")
                viewModel.showError(ErrorStateFactory.genericError(null))
            } else {
                // If the response is none of the three matched types, the when falls through and
                // no state is shown.
                viewModel.showError(StateError(titleResId = R.string.confirmation_error_bad_link_title))
            }
        }
    }
}
