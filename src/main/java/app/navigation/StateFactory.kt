package app.navigation

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

/**
 * Creates the state holders of the map screen; [type] selects which one.
 */
class StateFactory(arity: Int, val type: Int) : Lambda<Any>(arity), Function0<Any> {

    /**
     * Each call builds a new holder, so callers never share state. Type 0 starts from a default
     * MapState, and any other type gets a channel with Int.MAX_VALUE capacity.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> MutableLiveData(MapState())
            else -> Channel<Any?>(Int.MAX_VALUE)
        }
    }

    /**
     * Shared factories, one for each holder kind.
     */
    companion object {
        @JvmField
        val liveDataProvider = StateFactory(0, 0)

        @JvmField
        val channelProvider = StateFactory(0, 1)
    }
}
