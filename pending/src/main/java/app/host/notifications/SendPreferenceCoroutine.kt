/*
 * Queues one intent on the view model's pendingUpdates channel, where LoadPreferencesCoroutine
 * picks it up; send suspends only if that channel has no free capacity.
 */
package app.host.notifications

import com.mireno.app.ui.screens.profile.activities.host.HostNotificationsViewModel
import kotlinx.coroutines.CoroutineScope

class SendPreferenceCoroutine(
    private val viewModel: HostNotificationsViewModel,
    private val preference: HostNotificationsIntent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingUpdates.send(preference)
    }
}
