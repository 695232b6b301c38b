/*
 * Holds one toolbar intent and emits it into the view model's intents stream. send suspends, so it
 * must be called from a coroutine.
 */
package app.maps.filter

import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel

internal class MapToolbarFilterSender(
    private val mapToolbarComponentViewModel: MapToolbarComponentViewModel,
    private val mapToolbarIntent: MapToolbarIntent,
) {
    public suspend fun send() {
        mapToolbarComponentViewModel.intents.emit(mapToolbarIntent)
    }
}
