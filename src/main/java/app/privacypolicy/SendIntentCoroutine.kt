package app.privacypolicy

import com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel

internal suspend fun PrivacyPolicyViewModel.sendIntent(intent: DefaultLambdas) {
    // Passes the intent to the stateFlow that observePolicyState collects.
    stateFlow.send(intent)
}
