package app.mapsearch

import com.mireno.app.ui.screens.maps.search.MapSearchViewModel

/**
 * Sends a MapSearchIntent event to the view model's event channel.
 */
suspend fun MapSearchViewModel.sendSearchEvent(event: MapSearchIntent) {
    // events is read on each call, so the event goes to its current value.
    events.value.send(event)
}
