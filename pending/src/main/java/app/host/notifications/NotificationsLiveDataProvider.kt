/*
 * Produces fresh holders for the notifications screen. Case 0 gives a MutableLiveData seeded with
 * a default HostNotificationsState, and any other case gives an unbounded intent Channel; the
 * companion keeps one provider per case.
 */
package app.host.notifications

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class NotificationsLiveDataProvider(val caseIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> MutableLiveData(HostNotificationsState())
        else -> Channel<HostNotificationsIntent>(Channel.UNLIMITED)
    }

    companion object {
        val stateLiveDataProvider = NotificationsLiveDataProvider(0)
        val flowProvider = NotificationsLiveDataProvider(1)
    }
}
