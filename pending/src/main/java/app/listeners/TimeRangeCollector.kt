/*
 * Turns the view model's limitsHolder channel into a flow and suspends, feeding each received
 * element to a ViewModelEventCollector.
 */
package app.listeners

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.views.timerange.TimeRangeViewModel

suspend fun collectTimeRange(viewModel: TimeRangeViewModel) {
    val flow = viewModel.limitsHolder.value.receiveAsFlow()
    val collector = ViewModelEventCollector(viewModel, 2)
    flow.collect(collector)
}
