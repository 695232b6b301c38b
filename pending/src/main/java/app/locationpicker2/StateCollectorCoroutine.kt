package app.locationpicker2

import app.home.passview.ViewModelEventHandler
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel

class StateCollectorCoroutine(private val viewModel: LocationPickerViewModel) {
    /**
     * Suspends while the selection flow is active, passing each intent to the handler.
     */
    suspend fun collect() {
        val stateFlow = Kj.z0_2.l(viewModel.selectionState)
        stateFlow.collect(ViewModelEventHandler(viewModel, 16))
    }
}
