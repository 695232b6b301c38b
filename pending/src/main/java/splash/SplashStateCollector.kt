/*
 * Consumes the channel held by loadState as a flow and passes each received element to a
 * StateCollector built with this view model; the call suspends until the channel closes.
 */
package splash

import app.collectors.StateCollector
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class SplashStateCollector (private val viewModel: SplashViewModel) {

    suspend fun collectState() {
        viewModel.loadState.value.receiveAsFlow().collect(StateCollector(viewModel, 21))
    }

}
