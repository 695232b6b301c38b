package app.room

import com.mireno.app.ui.screens.room.RoomViewModel
import kotlinx.coroutines.CoroutineScope

class EmitRoomsContinuation(
    private val model: RoomViewModel,
    private val roomIds: List<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Lists emitted within 5 s of each other reach the observer once, as the last.
        model.roomIdsFlow.emit(roomIds)
    }
}
