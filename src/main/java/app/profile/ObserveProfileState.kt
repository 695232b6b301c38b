package app.profile

import com.mireno.app.ui.screens.profile.ProfileViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun observeProfileState(viewModel: ProfileViewModel) {
    // Turns the intent channel into a flow and hands every intent to the view model.
    val intentFlow = viewModel.stateHolder.receiveAsFlow()

    // collect suspends until the flow ends, so run this in its own coroutine.
    intentFlow.collect { viewModel.handleProfileIntent(it) }
}
