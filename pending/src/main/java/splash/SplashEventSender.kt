/*
 * Sends SplashEvent into the channel that the view model's loadState currently holds.
 */
package splash

import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel

class SplashEventSender(private val viewModel: SplashViewModel) {

    suspend fun send() {
        viewModel.loadState.value.send(SplashEvent)
    }
}
