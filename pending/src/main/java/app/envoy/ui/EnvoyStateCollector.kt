/*
 * Drains the view model's secondaryStateData channel as a flow, so each item is received once and
 * passed to a ViewModelEventCollector built from the view model; collect suspends until the
 * channel closes or the coroutine is cancelled.
 */
package app.envoy.ui

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.envoy.EnvoyViewModel

class EnvoyStateCollector(private val viewModel: EnvoyViewModel) {
    suspend fun collect() {
        viewModel.secondaryStateData.value.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 23))
    }
}
