package app.explore

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.components.explore.ExploreComponentViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the items queued in the view model's loadingState and hands them
 * to a [ViewModelEventCollector] bound to the view model.
 */
class ExploreStateCollector(val viewModel: ExploreComponentViewModel) {
    /**
     * Suspends for as long as loadingState keeps emitting; each call starts a separate collection.
     */
    suspend fun collectLoadingState() {
        viewModel.loadingState
            .value.receiveAsFlow()
            .collect(ViewModelEventCollector(viewModel, 20))
    }
}
