package app.mapsearch

import com.mireno.app.ui.screens.maps.search.MapSearchViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class ObserveStateCoroutine(val viewModel: MapSearchViewModel) {

    /**
     * Every event goes through the id 0 branch, so each must be a MapSearchIntent.
     */
    suspend fun run() {
        // Convert to a flow in order to collect.
        viewModel.events.value.receiveAsFlow().collect(SearchEventCollector(viewModel, 0))
    }
}
