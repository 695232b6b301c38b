package app.emergency

import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
import kotlinx.coroutines.flow.collectLatest

internal class SendEmergencyEventCollector(
    private val viewModel: SendEmergencyNotificationViewModel
) {
    /**
     * The emitted values are ignored, and this call returns only when the events flow completes or
     * is cancelled.
     */
    suspend fun collectEvents() {
        // Keeps the events flow collected for as long as the caller's scope is active
        viewModel.events.collectLatest { }
    }
}
