/*
 * Sends one MapFilterIntent into the map model's event channel, suspending while the channel
 * cannot accept it.
 */
package app.map.filter

import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel

internal class SendMapFilterEvent(
    private val model: MapFilterViewModel,
    private val event: MapFilterIntent,
) {
    suspend fun run() {
        model.eventsLazy().send(element = event)
    }
}
