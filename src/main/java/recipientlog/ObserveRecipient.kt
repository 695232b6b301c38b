package recipientlog

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/** Hands each intent sent to the recipient sent log to ViewModelEventCollector (kind 24). */
suspend fun RecipientSentLogViewModel.observeRecipient() {
    eventHolder.value.receiveAsFlow().collect(ViewModelEventCollector(this, 24))
}
