/*
 * Collects intents from the welcome view model's effects channel and hands each one to
 * handleIntent in arrival order until the channel closes.
 */
package app.onboarding.welcome

import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun collectWelcomeState(welcomeViewModel: WelcomeViewModel) {
    welcomeViewModel.effects.value
        .receiveAsFlow()
        .collect { intent -> welcomeViewModel.handleIntent(intent) }
}
