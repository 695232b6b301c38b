/*
 * Sends the held ParseDeepLinkIntent into the view model's load state value, which the cast
 * requires to be a SendChannel.
 */
package app.sso

import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel
import kotlinx.coroutines.channels.SendChannel

class SSOIntentSender(val viewModel: SSOViewModel, val intent: ParseDeepLinkIntent) {
    suspend fun send() = (viewModel.loadState.value as SendChannel<ParseDeepLinkIntent>).send(
        element = intent
    )
}
