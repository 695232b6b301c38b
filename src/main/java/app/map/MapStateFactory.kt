/*
 * Makes a new state holder on each call: kind 0 gives a MutableLiveData holding a default
 * MapFeaturesState, and any other kind gives an unlimited-capacity Channel.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class MapStateFactory(val kind: Int) : () -> Any? {

    override fun invoke() = when (kind) {
        0 -> MutableLiveData(MapFeaturesState())
        else -> Channel<Any?>(Channel.UNLIMITED)
    }

    companion object {

        @JvmField
        val LIVE_DATA_FACTORY = MapStateFactory(0)

        @JvmField
        val FLOW_FACTORY = MapStateFactory(1)
    }
}
