package filterselector

import app.ui.events.ViewModelEventCollector
import flow.FlowUtils
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorViewModel

/**
 * Collects foo's events, handing each one to a ViewModelEventCollector bound to foo.
 */
suspend fun MapFilterSelectorStateCollector(foo: MapFilterSelectorViewModel) {
    FlowUtils.asFlow(foo.events.value).collect( ViewModelEventCollector(foo) )
}
