package app.zalrero

import Jj.p_2
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the view model's channel as a flow.
 */
class ZalreRoStateCollector(val viewModel: ZalreRoViewModel) {
    suspend fun collectState() {
        // The channel value must be a p_2, otherwise this cast throws.
        (viewModel.channel.value as p_2<*>).receiveAsFlow().collect(ZalreRoCollector(viewModel, 0))
    }
}
