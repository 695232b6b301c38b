/*
 * Queues an intent on the view model's channel, where the observing coroutine handles intents in
 * order.
 */
package app.privacypolicy

import com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel
import policies.PrivacyPolicyIntent

internal suspend fun PrivacyPolicyViewModel.sendIntent(intent: PrivacyPolicyIntent) {
    stateFlow.send(intent)
}
