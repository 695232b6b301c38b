/*
 * Suspending block that sends one fixed camera event into the view model's event channel, ignoring
 * the scope it is given.
 */
package app.userdocument.camera

import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraViewModel
import kotlinx.coroutines.CoroutineScope

class CameraEventSender(private val viewModel: CameraViewModel, private val event: CameraEvent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.eventLazy.value.send(event)
    }
}
