package app.scan.deliverynotes

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.scan.dialogs.deliverynotes.DeliveryNotesViewModel

internal class NotesStateCollector(private val viewModel: DeliveryNotesViewModel) {
    suspend fun collectNotes() {
        // Suspends until collection ends; every collected item is passed to a
        // ViewModelEventCollector.
        z0_2.l(viewModel.notesSource.value).collect(ViewModelEventCollector(viewModel, 2))
    }
}
