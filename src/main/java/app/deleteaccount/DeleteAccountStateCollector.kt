/*
 * Converts the view model's event channel into a flow and hands each event to a
 * ViewModelEventCollector for this view model. collect suspends until the channel closes or the
 * coroutine is cancelled.
 */
package app.deleteaccount

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class DeleteAccountStateCollector(
    private val viewModel: DeleteAccountViewModel
) {

    suspend fun collectEvents() {
        val eventsFlow = viewModel.events.value.receiveAsFlow()
        eventsFlow.collect(
            ViewModelEventCollector(
                viewModel,
                27
            )
        )
    }
}
