/*
 * Turns the view model's intent channel into a flow and passes each intent to a
 * PrivacyPolicyIntentHandler. It suspends until the channel closes or the coroutine is cancelled.
 */
package app.privacypolicy

import com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun PrivacyPolicyViewModel.observePolicyState() {
    stateFlow.receiveAsFlow().collect(PrivacyPolicyIntentHandler(this))
}
