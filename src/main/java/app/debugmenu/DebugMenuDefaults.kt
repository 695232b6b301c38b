package app.debugmenu

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Kind 0 builds the event channel, any other kind the initial state holder.
class DebugMenuDefaults(private val kind: Int) : () -> Any {
    /**
     * Builds a new object on every call; nothing is cached between calls.
     */
    override fun invoke(): Any = when (kind) {
        0 -> Channel<Any?>(Int.MAX_VALUE)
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
