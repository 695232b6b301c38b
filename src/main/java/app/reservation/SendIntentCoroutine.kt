package app.reservation

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel

/**
 * Sends the intent to the intent channel
 */
internal suspend fun ReservationComponentViewModel.sendIntent(intent: ReservationEvent) {
    // Read back by collectIntentsCoroutine, which handles intents in send order.
    pendingLiveData.send(intent)
}
