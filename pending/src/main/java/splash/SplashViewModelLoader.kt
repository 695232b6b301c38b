package splash

import Kj.z0_2
import app.action.ReadyAction
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel

class SplashViewModelLoader (
    private val viewModel : SplashViewModel,
    private val event : ReadyAction,
    private val id: String) {

    suspend fun load() {
        viewModel.run {
            // Hands the lifecycle state flow and a SplashStateHandler for this event and id to
            // z0_2.j.
            z0_2.j(lifeCycleState.stateFlow, SplashStateHandler(viewModel, event, id))
        }
    }
}
