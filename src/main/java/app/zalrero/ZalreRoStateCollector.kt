package app.zalrero

import kotlinx.coroutines.channels.Channel
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the view model's channel as a flow.
 */
class ZalreRoStateCollector(val viewModel: ZalreRoViewModel) {
    suspend fun collectState() {
        // The channel value must be a Channel, otherwise this cast throws.
        (viewModel.channel.value as Channel<*>).receiveAsFlow().collect(ZalreRoCollector(viewModel, 0))
    }
}
