/*
 * Creates initial containers. Kind 0 gives a MutableLiveData holding a default ConfirmationState,
 * and any other kind gives a channel.
 */
package app.deeplink

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class ConfirmationStateFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return MutableLiveData(ConfirmationState())
            }
            else -> {
                // With UNLIMITED capacity, send never suspends, so events queue until they are
                // received.
                return Channel<Any?>(Channel.UNLIMITED)
            }
        }
    }

    companion object {
        val stateLiveData = ConfirmationStateFactory(0)
        val eventFlow = ConfirmationStateFactory(1)
    }
}
