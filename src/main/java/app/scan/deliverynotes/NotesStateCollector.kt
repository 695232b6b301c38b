/*
 * Reads the view model's notesSource channel as a flow and hands each event to
 * ViewModelEventCollector, suspending until the channel closes or the caller is cancelled.
 */
package app.scan.deliverynotes

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal class NotesStateCollector(private val viewModel: DeliveryNotesViewModel) {
    suspend fun collectNotes() {
        viewModel.notesSource.value.receiveAsFlow().collect(ViewModelEventCollector(viewModel, 2))
    }
}
