/*
 * Each call builds a fresh object chosen by kind: 0 an empty LinkedHashMap, 1 a MutableLiveData
 * holding a default SydaLiaState, any other kind an unlimited InviteVisitorEvent channel.
 */
package app.sydalia

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class StateFactory(val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> LinkedHashMap<Any, Any>()
        1 -> MutableLiveData(SydaLiaState())
        else -> Channel<InviteVisitorEvent>(Channel.UNLIMITED)
    }

    companion object {

        val mapFactory = StateFactory(0)
        val liveDataFactory = StateFactory(1)
        val channelFactory = StateFactory(2)
    }
}
