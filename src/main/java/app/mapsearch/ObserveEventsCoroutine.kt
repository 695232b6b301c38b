/*
 * Collects the view model's resultsFlow with collector id 1, so each emitted MapSearchState
 * becomes the view model's state.
 */
package app.mapsearch

import com.mireno.app.ui.screens.maps.search.MapSearchViewModel

class ObserveEventsCoroutine(val viewModel: MapSearchViewModel) {

    suspend fun run() {
        viewModel.resultsFlow.collect(SearchEventCollector(viewModel, 1))
    }
}
