package app.selectrecipient

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel
import kotlinx.coroutines.channels.Channel

/**
 * Suspends for as long as the flow keeps emitting, handing each intent sent on the channel to the
 * collector.
 */
suspend fun collectStateSuspend(viewModel: SelectRecipientViewModel) {
    // Throws a ClassCastException if the selection data is not an intent channel.
    val channel = viewModel.getSelectionData() as Channel<SelectRecipientIntent>
    z0_2.l(channel).collect(ViewModelEventCollector(viewModel, 5))
}
