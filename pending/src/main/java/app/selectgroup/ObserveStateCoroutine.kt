/*
 * Hands every intent received on the view model's channel to a ViewModelEventCollector while
 * collection runs.
 */
package app.selectgroup

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun SelectGroupViewModel.observeState() {
    channel.receiveAsFlow()
        .collect(ViewModelEventCollector(this, 1))
}
