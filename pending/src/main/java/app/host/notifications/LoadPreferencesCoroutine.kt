/*
 * Drains the view model's pendingUpdates channel and hands each queued intent to handleIntent one
 * at a time, in arrival order. collect keeps suspending until the channel closes or the scope is
 * cancelled.
 */
package app.host.notifications

import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

class LoadPreferencesCoroutine(private val viewModel: HostNotificationsViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingUpdates.receiveAsFlow().collect {
            viewModel.handleIntent(it)
        }
    }
}
