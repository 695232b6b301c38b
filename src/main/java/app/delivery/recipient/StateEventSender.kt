/*
 * Wraps a single action and pushes it into the view model's recipientData channel when invoked.
 */
package app.delivery.recipient

import com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel

/**
 * Object containing event to send
 */
class StateEventSender(private val model: DeliveryRecipientViewModel, private val event: DeliveryRecipientAction) {

    /**
     * Suspends while the channel has no room.
     */
    suspend operator fun invoke() {
        model.recipientData.send(event)
    }
}
