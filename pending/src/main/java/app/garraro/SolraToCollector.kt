package app.garraro

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.groups.dialogs.garraro.GarraRoViewModel

/**
 * Suspends while events from eventChannel are collected, and returns only when that stream ends.
 */
internal suspend fun GarraRoViewModel.solraToCollector() {
    z0_2.l(eventChannel).collect(ViewModelEventCollector(this, 27))
}
