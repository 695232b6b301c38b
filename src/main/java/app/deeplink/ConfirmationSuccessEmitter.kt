/*
 * Callback that shows a network error whose retry action reruns handleTokenResponse with the
 * token, email and flag captured at construction. This retries the token handling step without
 * another code exchange.
 */
package app.deeplink

import android.view.View
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel
import com.mireno.data.core.models.TokenResponse

class ConfirmationSuccessEmitter(private val viewModel: ConfirmationViewModel, private val tokenResponse: TokenResponse, private val emailAddress: String, private val flag: Boolean) : () -> Unit {
    override fun invoke() {
        viewModel.showError(ErrorStateFactory.networkError { _: View ->
            ConfirmationViewModel.handleTokenResponse(
                viewModel,
                tokenResponse,
                emailAddress,
                flag
            )
        })
    }
}
