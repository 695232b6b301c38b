package desk

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Feeds the desk view model's intents, in arrival order, to its handler (collector kind 11,
 * DESK_VIEW_MODEL). Suspends until the channel closes or the caller is cancelled.
 */
class CollectDeskStateCoroutine(private val viewModel: DeskViewModel) {
    suspend operator fun invoke() {
        viewModel.deskIntents.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 11))
    }
}
