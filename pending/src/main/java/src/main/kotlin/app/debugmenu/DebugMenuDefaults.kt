package app.debugmenu

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

// Kind 0 builds the event channel, any other kind the initial state holder.
class DebugMenuDefaults(private val kind: Int) : () -> Any {
    /**
     * Builds a new object on every call; nothing is cached between calls.
     */
    override fun invoke(): Any = when (kind) {
        0 -> ChannelFactory.createChannel(Int.MAX_VALUE, 6, null)
        else -> MutableLiveData(DebugMenuState())
    }

    companion object {
        /**
         * Shared instances: each call of liveDataDefault gives a fresh MutableLiveData holding a
         * default DebugMenuState.
         */
        val liveDataDefault = DebugMenuDefaults(1)
        val channelDefault = DebugMenuDefaults(0)
    }
}
