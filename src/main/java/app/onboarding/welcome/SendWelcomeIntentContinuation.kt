/*
 * Hands one intent to the welcome view model by emitting it on its effects.
 */
package app.onboarding.welcome

import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeViewModel

internal suspend fun sendWelcomeIntent(welcomeViewModel: WelcomeViewModel, intent: WelcomeIntent) {
    welcomeViewModel.effects.emit(intent)
}
