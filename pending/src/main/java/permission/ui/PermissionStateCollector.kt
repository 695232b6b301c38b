/*
 * Turns the view model's intent channel into a flow and passes each received intent to
 * handleIntent, suspending until the channel closes or the coroutine is cancelled.
 */
package permission.ui

import com.mireno.app.ui.screens.permission.permission.activities.PermissionViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class PermissionStateCollector(
    private val viewModel: PermissionViewModel,
) {

    suspend fun collect() {
        viewModel.intentChannel.receiveAsFlow().collect {
            viewModel.handleIntent(it)
        }
    }
}
