/*
 * Sends the marketing opt-in choice to the server. On success it stores the new value as the
 * current user's isInvitePushEnabled.
 */
package app.permission.intents

import app.account.SessionManager2
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal class UpdatePassportAtCompany(
    private val model: SettingsViewModel,
    private val enabled: Boolean,
) {
    suspend fun run() {
        when (val result = model.networkRepository.setMarketingOptIn(enabled)) {
            is EnvoyResponse.Success -> {
                model.userManager as SessionManager2
                model.userManager.setCurrentUser(
                    user = model.userManager.requireUser()
                        .copy(isInvitePushEnabled = enabled)
                )
            }

            is EnvoyResponse.ErrorResponse -> {
                // The state flips the toggle back to the value from before the request. For
                // example, a failed attempt to turn it on posts isTypeEnabled false with type
                // PASSPORT_AT_COMPANY_ENABLED.
                model.initialState.value = model.initialState.requireValue().copy(
                    type = RequestType.PASSPORT_AT_COMPANY_ENABLED,
                    isTypeEnabled = !enabled
                )

                // The error is shown after the revert here, but before it in the network branch.
                model.showError(error = ErrorStateFactory.genericError(null))
            }

            is EnvoyResponse.NetworkError -> {
                model.showError(error = ErrorStateFactory.networkError(null))
                model.initialState.value = model.initialState.requireValue().copy(
                    type = RequestType.PASSPORT_AT_COMPANY_ENABLED,
                    isTypeEnabled = !enabled
                )
            }

            else -> {}
        }
    }
}
