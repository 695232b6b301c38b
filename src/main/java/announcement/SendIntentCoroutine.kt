/*
 * Coroutine body that sends one announcement event into the channel held by the view model's
 * eventLiveData. It suspends only while that channel cannot accept the event.
 */
package announcement

import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
import kotlinx.coroutines.CoroutineScope

class SendIntentCoroutine(
    private val announcementComponentViewModel: AnnouncementComponentViewModel,
    private val announcementEvent: AnnouncementEvent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        announcementComponentViewModel
            .eventLiveData
            .value
            .send(announcementEvent)
    }
}
