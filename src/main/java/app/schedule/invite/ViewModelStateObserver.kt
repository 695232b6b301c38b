/*
 * Collects the view model's invite channel as a flow and hands each intent to handleInviteIntent,
 * suspending until the channel closes or the coroutine is cancelled.
 */
package app.schedule.invite

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.scheduledinvite.ScheduledInviteComponentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

class ViewModelStateObserver(
    private val viewModel: ScheduledInviteComponentViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.inviteState.value.receiveAsFlow().collect { viewModel.handleInviteIntent(it) }
    }
}
