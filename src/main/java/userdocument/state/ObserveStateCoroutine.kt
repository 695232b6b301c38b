package userdocument.state

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.userdocument.UserDocumentViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Suspends for as long as the flow is collected; cancelling the caller stops intent handling.
 */
class ObserveStateCoroutine(val viewModel: UserDocumentViewModel) {
    // Turns the view model's intent channel into a flow and hands every intent to the collector.
    suspend operator fun invoke() {
        viewModel.events.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 13))
    }

}
