package scheduling

import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the calendar info of [forDate] into the schedule state (see loadCalendarDateCoroutine);
 * [checkRegistered] marks a load that only checks an already known date.
 */
class LoadCalendarDateCoroutine(
    private val viewModel: SchedulingViewModel,
    private val forDate: Date,
    private val checkRegistered: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadCalendarDateCoroutine(viewModel, forDate, checkRegistered)
    }
}
