package app.mapsearch

import Kj.z0_2
import com.mireno.app.ui.screens.maps.search.MapSearchViewModel

class ObserveStateCoroutine(val viewModel: MapSearchViewModel) {

    /**
     * Every event goes through the id 0 branch, so each must be a MapSearchIntent.
     */
    suspend fun run() {
        // Convert to a flow in order to collect.
        z0_2.l(viewModel.events).collect(SearchEventCollector(viewModel, 0))
    }
}
