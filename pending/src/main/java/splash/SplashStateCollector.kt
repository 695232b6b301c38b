package splash

import Kj.z0_2
import app.collectors.StateCollector
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel

class SplashStateCollector (private val viewModel: SplashViewModel) {

    suspend fun collectState() {
        // The collector gets this view model and the constant 21, and collect suspends the caller.
        z0_2.l(viewModel.loadState.value).collect(StateCollector(viewModel, 21))
    }

}
