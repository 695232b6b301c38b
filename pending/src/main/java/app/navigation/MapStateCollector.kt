package app.navigation

import com.mireno.app.ui.screens.maps.MapViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the events queued on the view model's channel.
 */
private class MapStateCollector(private val viewModel: MapViewModel) {
    /**
     * Suspends for as long as the channel stays open, handling events one at a time in order.
     */
    suspend fun collect() {
        viewModel.eventChannel.receiveAsFlow().collect { event -> viewModel.handleEvent(event) }
    }
}
