/*
 * Routes every intent queued in the view model's selection channel to a ViewModelEventCollector,
 * suspending until the channel closes or the calling coroutine is cancelled.
 */
package app.selectrecipient

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun collectStateSuspend(viewModel: SelectRecipientViewModel) {
    val channel = viewModel.getSelectionData() as Channel<SelectRecipientIntent>
    channel.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 5))
}
