/*
 * Reads intents from the view model's loadState channel one at a time and passes each to
 * onWelcomeIntent, suspending until collection ends.
 */
package app.userdocument.welcome

import com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeViewModel
import kotlinx.coroutines.flow.receiveAsFlow

private suspend fun WelcomeViewModel.collectWelcomeIntents() {
    loadState
        .receiveAsFlow()
        .collect { intent -> onWelcomeIntent(intent) }
}
