package app.userdocument.camera

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraViewModel
import kotlinx.coroutines.CoroutineScope

class CameraViewModelCollector(private val viewModel: CameraViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection runs until the channel is closed or the caller's scope is cancelled.
        z0_2.l(viewModel.eventLazy.value).collect(ViewModelEventCollector(viewModel, 16))
    }
}
