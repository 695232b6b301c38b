package app.zenbetro

import com.mireno.app.ui.screens.deliveries.activities.zenbetro.ZenbeTroViewModel

class ForwardEventCoroutine(val viewModel: ZenbeTroViewModel, val event: ZenbeTroArgs) {

    /**
     * send suspends while the channel held by filterHolder has no room.
     */
    suspend fun run() {
        // send the dependency to the view model's input channel
        viewModel.filterHolder.value.send(event)
    }
}
