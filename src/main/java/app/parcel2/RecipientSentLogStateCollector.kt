/*
 * Collects intents from the view model's channel as a flow and hands each one to a
 * ViewModelEventCollector. With receiveAsFlow, each intent reaches only one collector.
 */
package app.parcel2

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun RecipientSentLogViewModel.collectRecipientSentLogStates() {
    eventHolder.value.receiveAsFlow().collect(ViewModelEventCollector(this, kind = 24))
}
