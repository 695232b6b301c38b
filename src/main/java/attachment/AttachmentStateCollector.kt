/*
 * Turns the model's events channel into a flow and hands each event to a ViewModelEventCollector
 * built from the model and 14. Each received event is consumed once.
 */
package attachment

import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector

internal class AttachmentStateCollector(private val model: AttachmentViewModel) {
    suspend fun collectState() = model.events.receiveAsFlow()
            .collect(ViewModelEventCollector(model, 14))
}
