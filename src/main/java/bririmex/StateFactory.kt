/*
 * Creates holders by branch: 0 gives an unbounded intent channel, and any other value gives a
 * LiveData that starts with a default BririMexState. The companion keeps one instance of each.
 */
package bririmex

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class StateFactory(private val branch: Int) : () -> Any {
    override fun invoke(): Any {
        return when (branch) {
            0 -> Channel<DeliveryAreaPickerIntent>(Channel.UNLIMITED)
            else -> MutableLiveData(BririMexState())
        }
    }

    companion object {
        @JvmField
        val STATE_LIVE_DATA_FACTORY = StateFactory(1)

        @JvmField
        val CHANNEL_FACTORY = StateFactory(0)
    }
}
