package splash

import app.action.ReadyAction
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel

class SplashViewModelLoader (
    private val viewModel : SplashViewModel,
    private val event : ReadyAction,
    private val id: String) {

    suspend fun load() {
        viewModel.run {
            // Collects the lifecycle state flow with a SplashStateHandler for this event and id.
            lifeCycleState.stateFlow.collect(SplashStateHandler(viewModel, event, id))
        }
    }
}
