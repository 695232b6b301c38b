/*
 * Reads intents from the view model's selection channel as a flow and passes each one to a
 * ViewModelEventHandler. collect suspends until the channel is closed or the coroutine is
 * cancelled.
 */
package app.locationpicker2

import app.home.passview.ViewModelEventHandler
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class StateCollectorCoroutine(private val viewModel: LocationPickerViewModel) {
    suspend fun collect() {
        val stateFlow = (viewModel.selectionState.value as Channel<Any>).receiveAsFlow()
        stateFlow.collect(ViewModelEventHandler(viewModel, 16))
    }
}
