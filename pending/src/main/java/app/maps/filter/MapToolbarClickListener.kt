/*
 * Routes clicks on the map toolbar to intents on the floors, toolbar or map view model through the
 * shared EventBus. The effect handler creates one instance per control with kinds 0 to 3. The
 * clicked View itself is never read.
 */
package app.maps.filter

import android.view.View
import app.dispatch3.EventBus
import app.floors.FloorButtonClickIntent
import app.navigation.DismissMapIntent

/**
 * Click handler for the map toolbar; [kind] selects the control:
 * 0 floor button, 1 search bar, 2 search bar text, otherwise the back button.
 */
public class MapToolbarClickListener(
    private val eventBus: EventBus,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        when (kind) {
            0 -> {
                val floorsViewModel = eventBus.floorsViewModel
                floorsViewModel.handleEvent(FloorButtonClickIntent)
                return
            }

            1 -> {
                val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                mapToolbarComponentViewModel.onAction(MapToolbarIntent.ClickSearchBar)
                return
            }

            2 -> {
                val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                mapToolbarComponentViewModel.onAction(MapToolbarIntent.ClickSearchBarText)
                return
            }

            else -> {
                val mapViewModel = eventBus.mapViewModel
                mapViewModel.onAction(DismissMapIntent)
                return
            }
        }
    }
}
