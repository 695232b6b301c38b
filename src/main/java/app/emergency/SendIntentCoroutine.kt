/*
 * Delivers one EmergencyNotificationIntent to the view model's emergencyChannel as a coroutine
 * body. send suspends while the channel cannot take the element and throws if the channel is
 * closed. After a successful send, the body returns Unit.
 */
package app.emergency

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

class SendIntentCoroutine(
    private val viewModel: SendEmergencyNotificationViewModel, private val intent: EmergencyNotificationIntent
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        val channel: SendChannel<EmergencyNotificationIntent> = viewModel.emergencyChannel

        channel.send(intent)
        return Unit
    }
}
