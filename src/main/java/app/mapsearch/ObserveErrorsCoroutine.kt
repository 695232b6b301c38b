/*
 * Collects the view model's suggestionsFlow with collector id 2, so each value is cast to a
 * MapSearchState and replaces the state.
 */
package app.mapsearch

import com.mireno.app.ui.screens.maps.search.MapSearchViewModel

class ObserveErrorsCoroutine(val viewModel: MapSearchViewModel) {

    suspend fun run() {
        viewModel.suggestionsFlow.collect(SearchEventCollector(viewModel, 2))
    }
}
