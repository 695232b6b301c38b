package app.sydalia

import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaViewModel

/**
 * Suspends while the flow runs, handling events one at a time in arrival order.
 */
suspend fun SydaLiaViewModel.observeInviteState() {
    Kj.z0_2.l(eventChannel).collect { event -> handleEvent(event) }
}
