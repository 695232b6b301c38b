/*
 * Turns the view model's intent channel into a flow and collects each item with
 * ViewModelEventCollector; the call suspends until the channel is closed or the coroutine is
 * cancelled.
 */
package attendance.help

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun observeSecondaryState(viewModel: AttendanceHelpViewModel) {
    val stateFlow = (viewModel.secondaryLiveData.value as Channel<AttendanceHelpIntent>).receiveAsFlow()
    stateFlow.collect(ViewModelEventCollector(viewModel, 8))
}
