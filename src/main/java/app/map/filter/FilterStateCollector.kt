package app.map.filter

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import flow.FlowUtils

class FilterStateCollector(private val viewModel: MapFilterViewModel) {
    suspend fun collectFilterState() {
        // Suspends for as long as the flow keeps emitting, or until the caller is cancelled.
        FlowUtils.toFlow(viewModel.initialState.value).collect(ViewModelEventCollector(viewModel, 20))
    }
}
