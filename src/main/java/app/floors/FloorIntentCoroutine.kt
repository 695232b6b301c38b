/*
 * Pushes a floor intent onto the view model's current events channel.
 */
package app.floors

import com.mireno.app.ui.screens.maps.floors.FloorsViewModel

suspend fun FloorsViewModel.floorIntent(floorIntent: FloorIntent) {
    events.value.send(floorIntent)
}
