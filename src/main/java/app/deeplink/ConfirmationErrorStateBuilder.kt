/*
 * Callback that takes an int and a boolean, ignores both, and shows a session-expired error. The
 * error's action reruns handleTokenResponse with the token, email and flag captured at
 * construction.
 */
package app.deeplink

import android.view.View
import com.mireno.app.R
import app.card.StateError
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel
import com.mireno.data.core.models.TokenResponse

class ConfirmationErrorStateBuilder(private val viewModel: ConfirmationViewModel, private val tokenResponse: TokenResponse, private val emailAddress: String, private val flag: Boolean) : (Int, Boolean) -> Unit {
    override fun invoke(intValue: Int, boolValue: Boolean) {
        viewModel.showError(StateError(titleResId = R.string.login_error_session_expired_title, messageResId = R.string.login_error_session_expired_message, action = { _: View ->
            ConfirmationViewModel.handleTokenResponse(
                viewModel,
                tokenResponse,
                emailAddress,
                flag
            )
        }))
    }
}
