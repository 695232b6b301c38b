package app.deeplink

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

class ConfirmationStateFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 builds the initial state holder; any other kind builds the event channel.
        when (kind) {
            0 -> {
                return MutableLiveData(ConfirmationState())
            }
            else -> {
                return ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
            }
        }
    }

    companion object {
        val stateLiveData = ConfirmationStateFactory(0)
        val eventFlow = ConfirmationStateFactory(1)
    }
}
