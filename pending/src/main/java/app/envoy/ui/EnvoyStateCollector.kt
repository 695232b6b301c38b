package app.envoy.ui

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.envoy.EnvoyViewModel

class EnvoyStateCollector(private val viewModel: EnvoyViewModel) {
    /**
     * Suspends while collecting; each emitted value goes to a ViewModelEventCollector.
     */
    suspend fun collect() {
        z0_2.l(viewModel.secondaryStateData.value).collect(ViewModelEventCollector(viewModel, 23))
    }
}
