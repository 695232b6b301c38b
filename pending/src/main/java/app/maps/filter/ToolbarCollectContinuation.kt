/*
 * Suspends while draining the view model's event channel, passing each event in order to a
 * MapToolbarStateCollector.
 */
package app.maps.filter

import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun MapToolbarComponentViewModel.collectToolbarState() {
    eventChannel.receiveAsFlow().collect(MapToolbarStateCollector(this))
}
