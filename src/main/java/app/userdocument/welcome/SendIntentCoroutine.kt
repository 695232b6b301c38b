/*
 * Forwards a welcome intent to the view model's submit and adds no other behaviour.
 */
package app.userdocument.welcome

import com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeViewModel

private suspend fun WelcomeViewModel.sendIntent(intent: WelcomeIntent) {
    submit(intent)
}
