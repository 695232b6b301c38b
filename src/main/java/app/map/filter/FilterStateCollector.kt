/*
 * Reads the view model's event channel as a flow and hands each intent to handleFilterIntent in
 * arrival order, suspending until the channel closes.
 */
package app.map.filter

import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class FilterStateCollector(private val viewModel: MapFilterViewModel) {
    suspend fun collectFilterState() {
        viewModel.eventsLazy().receiveAsFlow().collect { viewModel.handleFilterIntent(it) }
    }
}
