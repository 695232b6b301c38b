/*
 * Feeds events from the view model's channel into a kind-0 SheetEventCollector, suspending until
 * the channel closes or collection is cancelled.
 */
package app.maps.roomsheet

import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun collectState(viewModel: RoomSheetViewModel) {
    val stateFlow = viewModel.eventChannelHolder.value
    val eventFlow = stateFlow.receiveAsFlow()
    val collector = SheetEventCollector(viewModel, 0)
    eventFlow.collect(collector)
}
