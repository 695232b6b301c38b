/*
 * Suspending block that collects the view model's event channel as a flow through a
 * ViewModelEventCollector, so each event sent there, as by CameraEventSender, is received once; it
 * suspends until the channel closes or the coroutine is cancelled.
 */
package app.userdocument.camera

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

class CameraViewModelCollector(private val viewModel: CameraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventLazy.value.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 16))
    }
}
