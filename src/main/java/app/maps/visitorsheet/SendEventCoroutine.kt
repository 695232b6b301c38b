/*
 * Sends one intent into the view model's event channel, the same channel that
 * ObserveStateCoroutine reads, so intents arrive in the order they were sent.
 */
package app.maps.visitorsheet

import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetViewModel
import kotlinx.coroutines.CoroutineScope

class SendEventCoroutine(val model: VisitorAreaSheetViewModel, val event: VisitorAreaIntent) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val channel = model.eventState.value
        channel.send(event)
    }

}
