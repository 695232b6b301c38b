/*
 * Drains the view model's recipientData channel and passes each action to a
 * ViewModelEventCollector built with the model and 4.
 */
package app.delivery.recipient

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel

class StateCollector(private val model: DeliveryRecipientViewModel) {

    /**
     * Suspends until the channel is closed or the coroutine is cancelled. receiveAsFlow gives each
     * action to only one collector.
     */
    suspend operator fun invoke() {
        model.recipientData.receiveAsFlow().collect(ViewModelEventCollector(model, 4))
    }
}
