/*
 * Collects each intent the view sends through pendingLiveData as a flow and passes them to
 * handleIntent one at a time, in the order received.
 */
package app.reservation

import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Collects the intents sent from the view
 */
internal suspend fun ReservationComponentViewModel.collectIntentsCoroutine() {
    pendingLiveData.receiveAsFlow().collect { intent -> handleIntent(intent) }
}
