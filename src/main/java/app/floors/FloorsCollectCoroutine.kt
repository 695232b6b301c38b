/*
 * Turns each tapped-floor intent into the FLOOR_TAPPED state and stores the tapped floor as the
 * current selection.
 */
package app.floors

import app.core4.requireValue
import com.mireno.app.ui.screens.maps.floors.FloorsViewModel
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun FloorsViewModel.collectEvents() {
    // A flow from consumeAsFlow may be collected only once, and this call suspends until the
    // channel closes.
    events.value.consumeAsFlow().collect { event ->
        when (event) {
            is FloorTappedIntent -> {
                state.value = requireValue(state).copy(type = FloorsType.FLOOR_TAPPED)
                currentFloorSelected = event.floor
            }
        }
    }
}
