package app.listeners

import Kj.z0_2
import app.zalrero.ViewModelEventCollector
import com.mireno.app.ui.views.timerange.TimeRangeViewModel

/**
 * Suspends until the flow completes, passing every emission to a collector bound to this view
 * model.
 */
suspend fun collectTimeRange(viewModel: TimeRangeViewModel) {
    val flow = z0_2.l(viewModel.limitsHolder.value)
    val collector = ViewModelEventCollector(viewModel, 2)
    flow.collect(collector)
}
