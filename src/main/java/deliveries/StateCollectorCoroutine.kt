/*
 * Consumes the events queued in pendingState's channel as a flow and hands each one to
 * ViewModelEventCollector, suspending until the channel closes or the coroutine is cancelled.
 */
package deliveries

import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import app.ui.events.ViewModelEventCollector
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun DeliveriesListViewModel.collectState() {
    pendingState.value.receiveAsFlow().collect(
        ViewModelEventCollector(this@collectState, 9)
    )
}
