/*
 * Sends the invite-push preference to the server and brings local state in line with the outcome.
 * On success the stored user is copied with the new flag, and when enabling, the push token is
 * registered. On an error response or a network error, the screen state is set back and an error
 * is shown. Any other response type leaves everything unchanged.
 */
package app.permission.intents

import app.account.SessionManager2
import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.core4.requireValue

suspend fun pushToggle(viewModel: SettingsViewModel, isTypeEnabled: Boolean) {
    val result = viewModel.networkRepository.setReceiveUpdates(isTypeEnabled)
    if (result is EnvoyResponse.Success) {
        val sessionManager = viewModel.userManager as SessionManager2
        val user = sessionManager.requireUser()
        sessionManager.setCurrentUser(user.copy(isInvitePushEnabled = isTypeEnabled))
        if (isTypeEnabled) {
            viewModel.pushTokenManager.register()
        }
        return
    }
    // On failure the switch goes back to its previous state
    if (result is EnvoyResponse.ErrorResponse) {
        // Publishing !isTypeEnabled with type INVITE_PUSH_ENABLED lets the observer reset the
        // switch; for example, a failed request to enable (true) publishes false.
        viewModel._state.value = requireValue(viewModel._state).copy(
            type = DetailAction.INVITE_PUSH_ENABLED,
            isTypeEnabled = !isTypeEnabled
        )
        viewModel.showError(ErrorStateFactory.genericError(null))
        return
    }
    if (result is EnvoyResponse.NetworkError) {
        viewModel.showError(ErrorStateFactory.networkError(null))
        viewModel._state.value = requireValue(viewModel._state).copy(
            type = DetailAction.INVITE_PUSH_ENABLED,
            isTypeEnabled = !isTypeEnabled
        )
    }
}
