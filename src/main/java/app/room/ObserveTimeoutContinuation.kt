/*
 * Collects roomIdsFlow through a 5000 ms debounce, so a beacon list reaches
 * RoomListCollector(model, null) only after no newer list arrives for five seconds. collectLatest
 * cancels a collector run still in progress when a newer list passes the debounce.
 */
package app.room

import app.schema.BeaconInput
import com.mireno.app.ui.screens.room.RoomViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

internal class ObserveTimeoutContinuation(
    private val model: RoomViewModel,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        model.roomIdsFlow.debounce(5000L).collectLatest(RoomListCollector(model, null) as suspend (List<BeaconInput>) -> Unit)
    }
}
