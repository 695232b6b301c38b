package app.explore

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
            .collect { event ->
                // handleEvent queues into loadingState itself, so the collector does the work:
                // new delivery areas go into the state, every other event reloads the counts.
                if (event is UpdateDeliveryAreasIntent) {
                    viewModel.UiState.value = viewModel.UiState.value?.copy(deliveryAreaList = event.deliveryAreas.filterIsInstance<android.os.Parcelable>())
                } else {
                    viewModel.refreshOfficeData()
                }
            }
    }
}
