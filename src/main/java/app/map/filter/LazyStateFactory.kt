/*
 * Builds state holders on demand. Type 0 gives a MutableLiveData that starts from a default
 * MapFilterState. Any other type gives a Channel with an Int.MAX_VALUE buffer, so sending to it
 * does not wait for space.
 */
package app.map.filter

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class LazyStateFactory(private val type: Int) : Function0<Any> {

    override fun invoke(): Any = when (type) {
        0 -> MutableLiveData(MapFilterState())
        else -> Channel<Any?>(Int.MAX_VALUE)
    }

    companion object {

        @JvmField
        val filterStateFactory = LazyStateFactory(0)

        @JvmField
        val eventFlowFactory = LazyStateFactory(1)
    }
}
