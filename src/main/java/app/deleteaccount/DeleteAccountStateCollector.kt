package app.deleteaccount

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel
import flow.FlowUtils

class DeleteAccountStateCollector(
    private val viewModel: DeleteAccountViewModel
) {

    suspend fun collectEvents() {
        // Collecting suspends until the flow ends, and each event is handed to
        // ViewModelEventCollector with this view model.
        val eventsFlow = FlowUtils.channelAsFlow(viewModel.events.value)
        eventsFlow.collect(
            ViewModelEventCollector(
                viewModel,
                27
            )
        )
    }
}
