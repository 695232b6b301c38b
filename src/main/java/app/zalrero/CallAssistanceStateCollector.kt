package app.zalrero

import kotlinx.coroutines.channels.Channel
import com.mireno.app.ui.screens.call.activities.zalrero.CallAssistanceViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the view model's channel as a flow.
 */
class CallAssistanceStateCollector(val viewModel: CallAssistanceViewModel) {
    suspend fun collectState() {
        // The channel value must be a Channel, otherwise this cast throws.
        (viewModel.channel.value as Channel<*>).receiveAsFlow().collect(CallAssistanceCollector(viewModel, 0))
    }
}
