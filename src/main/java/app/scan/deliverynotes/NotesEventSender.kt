/*
 * Sends its single stored event into whichever channel the view model's notesSource currently
 * holds.
 */
package app.scan.deliverynotes

import com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel

internal class NotesEventSender(private val viewModel: DeliveryNotesViewModel, val event: DeliveryNotesEvent) {
    suspend fun sendEvent() {
        viewModel.notesSource.value.send(event)
    }
}
