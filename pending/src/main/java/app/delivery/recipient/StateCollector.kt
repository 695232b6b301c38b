package app.delivery.recipient

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.scan.dialogs.deliveryrecipient.DeliveryRecipientViewModel

class StateCollector(private val model: DeliveryRecipientViewModel) {

    /**
     * Suspends while recipientData is collected through ViewModelEventCollector.
     */
    suspend operator fun invoke() {
        z0_2.l(model.recipientData).collect(ViewModelEventCollector(model, 4))
    }
}
