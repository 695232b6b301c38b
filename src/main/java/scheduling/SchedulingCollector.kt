package scheduling

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Feeds the scheduling view model's intents, in arrival order, to its handler (collector kind
 * 17, SCHEDULING_EVENT). Runs until the channel closes or the view model is cleared.
 */
class SchedulingCollector(private val viewModel: SchedulingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.calendarState.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 17))
    }
}
