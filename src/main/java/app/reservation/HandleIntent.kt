package app.reservation

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel

/**
 * Handles one reservation card intent: R8 merged this screen's handler into the shared
 * [ViewModelEventCollector], which routes this view model to it by type.
 */
internal suspend fun ReservationComponentViewModel.handleIntent(intent: ReservationEvent) {
    ViewModelEventCollector(this).emit(intent)
}
