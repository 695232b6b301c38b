package com.mireno.app.ui.screens.maintenance

import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import maintenance.MaintenanceAction

/** The view model's action channel; its lazy factory is typed as Any. */
@Suppress("UNCHECKED_CAST")
private val MaintenanceViewModel.actions: Channel<MaintenanceAction>
    get() = eventFlow.value as Channel<MaintenanceAction>

/**
 * Collects the actions sent to [viewModel]'s channel for as long as its scope lives; the channel
 * is consumed once, so this runs once per view model.
 */
suspend fun collectMaintenanceState(viewModel: MaintenanceViewModel) {
    viewModel.actions.consumeAsFlow().collect { action ->
        when (action) {
            is MaintenanceAction.ModeSelected -> {
                val state = viewModel.getState()
                state.value = state.requireValue().copy(mode = action.mode)
            }
        }
    }
}

/** Queues [action] on the channel that [collectMaintenanceState] reads. */
suspend fun dispatchMaintenanceAction(viewModel: MaintenanceViewModel, action: MaintenanceAction) {
    viewModel.actions.send(action)
}
