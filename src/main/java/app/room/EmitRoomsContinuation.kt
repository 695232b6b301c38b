/*
 * Emits the given beacon list into the model's roomIdsFlow. emit is a suspend call, so the block
 * may wait until the flow accepts the value.
 */
package app.room

import app.schema.BeaconInput
import com.mireno.app.ui.screens.room.RoomViewModel
import kotlinx.coroutines.CoroutineScope

internal class EmitRoomsContinuation(
    private val model: RoomViewModel,
    private val roomIds: List<BeaconInput>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.roomIdsFlow.emit(roomIds)
    }
}
