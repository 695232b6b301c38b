package app.bridera

import app.zalrero.ViewModelEventCollector
import com.mireno.app.ui.screens.call.dialogs.callassistanceend.ZalreRoEndViewModel
import flow.FlowUtils

@Suppress("unused")
class ZalreRoEndStateCollector(private val viewModel: ZalreRoEndViewModel) {

    /**
     * Reads events.value once per call, so a channel swapped in later is not collected.
     */
    suspend fun collect() {
        FlowUtils.flow(viewModel.events.value).collect(ViewModelEventCollector(viewModel, 11))
    }
}
