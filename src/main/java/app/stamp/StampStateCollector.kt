package app.stamp

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.profile.activities.stamp.StampViewModel

/**
 * Suspends while the flow built from loadingState's current value is collected into
 * ViewModelEventCollector.
 */
suspend fun StampStateCollector(model: StampViewModel) {
    return  z0_2.l(model.loadingState.value).collect(
        ViewModelEventCollector(model, 9)
    )
}
