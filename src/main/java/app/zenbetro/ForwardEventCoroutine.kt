package app.zenbetro

import com.mireno.app.ui.screens.deliveries.activities.zenbetro.CarrierPickerViewModel

class ForwardEventCoroutine(val viewModel: CarrierPickerViewModel, val event: CarrierPickerArgs) {

    /**
     * send suspends while the channel held by filterHolder has no room.
     */
    suspend fun run() {
        // send the dependency to the view model's input channel
        viewModel.filterHolder.value.send(event)
    }
}
