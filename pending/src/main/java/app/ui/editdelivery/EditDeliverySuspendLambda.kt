package app.ui.editdelivery

import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryViewModel
import app.ui.events.ViewModelEventCollector
import kotlinx.coroutines.flow.receiveAsFlow

/** Collects the actions queued on the [EditDeliveryViewModel]'s action channel. */
suspend fun EditDeliveryViewModel.collectActions() {
    // With receiveAsFlow, each action goes to a single collector. The call suspends until the
    // channel closes or the coroutine is cancelled.
    actionChannel.receiveAsFlow().collect(ViewModelEventCollector(this, 3))
}
