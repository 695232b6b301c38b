package app.profile

import Kj.z0_2
import app.home.passview.ViewModelEventHandler
import com.mireno.app.ui.screens.profile.ProfileViewModel

internal suspend fun observeProfileState(viewModel: ProfileViewModel) {
    // Turns the intent channel into a flow and hands every intent to the view model.
    val intentFlow = z0_2.l(viewModel.stateHolder)

    // collect suspends until the flow ends, so run this in its own coroutine.
    intentFlow.collect(ViewModelEventHandler(viewModel, 17))
}
