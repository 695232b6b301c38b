/*
 * Collects the model's intentChannel as a flow and passes each item to a ViewModelEventCollector
 * built with the model and 27. receiveAsFlow hands each item to only one collector, and the call
 * suspends until the channel closes or the scope is cancelled.
 */
package app.room

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.room.RoomViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

class ObserveUiStateContinuation(
    private val model: RoomViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.intentChannel.receiveAsFlow().collect(ViewModelEventCollector(model, 27))
    }
}
