package deliveries

import Kj.z0_2
import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import app.ui.events.ViewModelEventCollector

/**
 * Collects from pendingState's current value and suspends until that collection ends.
 */
suspend fun DeliveriesListViewModel.collectState() {
    z0_2.l(pendingState.value).collect(
        ViewModelEventCollector(this@collectState, 9)
    )
}
