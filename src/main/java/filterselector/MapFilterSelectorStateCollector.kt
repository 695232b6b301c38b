/*
 * Collects each value from the view model's events channel as a flow and passes it to a
 * ViewModelEventCollector bound to that view model.
 */
package filterselector

import app.ui.events.ViewModelEventCollector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel

suspend fun MapFilterSelectorStateCollector(foo: MapFilterSelectorViewModel) {
    (foo.events.value as Channel<*>).receiveAsFlow().collect( ViewModelEventCollector(foo) )
}
