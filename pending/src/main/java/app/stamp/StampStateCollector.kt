/*
 * Suspends while draining the view model's loadingState channel as a flow. Each event goes to a
 * ViewModelEventCollector built with code 9.
 */
package app.stamp

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.profile.activities.stamp.StampViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun StampStateCollector(model: StampViewModel) {
    return  model.loadingState.value.receiveAsFlow().collect(
        ViewModelEventCollector(model, 9)
    )
}
