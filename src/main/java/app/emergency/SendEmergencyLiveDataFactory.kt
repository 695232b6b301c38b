/*
 * Each call to invoke builds a new object: the initial screen-state LiveData for kind 0, or an
 * unbounded status channel for any other kind.
 */
package app.emergency

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class SendEmergencyLiveDataFactory(
    private val kind: Int,

    ) : () -> Any{

    override fun invoke(): Any =
        when (kind) {
            0 -> MutableLiveData<SendEmergencyNotificationState>(SendEmergencyNotificationState())
            else -> Channel<NotificationStatus>(Channel.UNLIMITED)
    }

    companion object {
        /**
         * Exposes both factories as static fields to Java callers.
         */
        @JvmField
        val StateLiveData = SendEmergencyLiveDataFactory(0)
        @JvmField
        val EmergencyChannel = SendEmergencyLiveDataFactory(1)

    }

}
