package app.maps.roomsheet

import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel

/**
 * Suspends for as long as the event flow keeps emitting.
 */
suspend fun collectState(viewModel: RoomSheetViewModel) {
    val stateFlow = viewModel.stateFlow.value
    val eventFlow = Kj.z0_2.l(stateFlow)
    // Kind 0 makes the collector handle sheet events.
    val collector = SheetEventCollector(viewModel, 0)
    eventFlow.collect(collector)
}
