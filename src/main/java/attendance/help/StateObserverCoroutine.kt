package attendance.help

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpViewModel
import kotlinx.coroutines.channels.Channel

internal suspend fun observeSecondaryState(viewModel: AttendanceHelpViewModel) {
    // The cast is unchecked, so secondaryLiveData must hold a Channel of AttendanceHelpIntent.
    val stateFlow = z0_2.l(
        viewModel.secondaryLiveData.value as Channel<AttendanceHelpIntent>
    )
    stateFlow.collect(ViewModelEventCollector(viewModel, 8))
}
