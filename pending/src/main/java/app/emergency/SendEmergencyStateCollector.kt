/*
 * Drains the view model's effect channel as a flow, handing each received value to onStateChanged;
 * collectState suspends until the channel closes or the caller is cancelled.
 */
package app.emergency

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal class SendEmergencyStateCollector(
    private val viewModel: SendEmergencyNotificationViewModel
) {
    suspend fun collectState() {
        viewModel.effectChannel.receiveAsFlow().collect {
            viewModel.onStateChanged(it)
        }
    }
}
