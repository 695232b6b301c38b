/*
 * Coroutine body that drains the channel held by the view model's eventLiveData as a flow. Each
 * event goes to a ViewModelEventCollector, and the body suspends until the channel closes or the
 * coroutine is cancelled.
 */
package announcement

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
import kotlinx.coroutines.CoroutineScope

class ObserveStateCoroutine(
    private val viewModel: AnnouncementComponentViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventLiveData.value.receiveAsFlow()
            .collect(ViewModelEventCollector(viewModel, 10))
    }
}
