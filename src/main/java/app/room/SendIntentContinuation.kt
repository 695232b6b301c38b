/*
 * Sends one intent to the model's intents. send is a suspend call, so the block may wait until the
 * intent is accepted.
 */
package app.room

import com.mireno.app.ui.screens.room.RoomViewModel
import kotlinx.coroutines.CoroutineScope

internal class SendIntentContinuation(
    private val model: RoomViewModel,
    private val intent: RoomIntent,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.intents.send(intent)
    }
}
