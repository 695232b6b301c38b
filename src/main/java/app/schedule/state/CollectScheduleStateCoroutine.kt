/*
 * Runs each event from the date-map channel through a ViewModelEventCollector, suspending until
 * the channel closes or the coroutine is cancelled.
 */
package app.schedule.state

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun ScheduleViewModel.collectScheduleStateCoroutine() {
    dateMapEventChannel.receiveAsFlow().collect(ViewModelEventCollector(this, 8))
}
