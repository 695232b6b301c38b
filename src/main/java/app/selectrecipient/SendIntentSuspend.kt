/*
 * Queues one intent on the view model's selection channel; send suspends while the buffer is full
 * and throws if the channel is closed.
 */
package app.selectrecipient

import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientViewModel
import kotlinx.coroutines.channels.Channel

suspend fun sendIntentSuspend(viewModel: SelectRecipientViewModel, intent: SelectRecipientIntent) {
    val channel: Channel<SelectRecipientIntent> = viewModel.selectionData
    channel.send(intent)
}
