/*
 * Wraps one fixed action and, when sent from a coroutine, passes it into the view model's event
 * channel.
 */
package app.deleteaccount

import com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel

class DeleteAccountEventSender(
    private val viewModel: DeleteAccountViewModel,
    private val event: DeleteAccountAction
) {

    suspend fun send() {
        viewModel.events.value.send(event)
    }
}
