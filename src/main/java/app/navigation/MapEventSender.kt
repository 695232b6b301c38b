/*
 * Forwards one stored event to the view model's mapData through a suspending send call.
 */
package app.navigation

import app.navigation.MapIntent as MapEvent
import com.mireno.app.ui.screens.maps.MapViewModel

private class MapEventSender(
    private val viewModel: MapViewModel,
    private val event: MapEvent
) {
    suspend fun send() {
        viewModel.mapData.send(event)
    }
}
