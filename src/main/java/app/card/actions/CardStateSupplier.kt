/*
 * Supplies a new holder on every call: kind 0 gives a MutableLiveData starting from a default
 * CardState, and any other kind gives an unbounded Channel, so senders never suspend on capacity.
 */
package app.card.actions

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class CardStateSupplier private constructor(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> { val mld = MutableLiveData(CardState()); mld as Any }
            else -> { Channel<Any?>(Channel.UNLIMITED) }
        }
    }

    companion object {
        @JvmField
        val DESK_LIVE_DATA = CardStateSupplier(0)
        @JvmField
        val DESK_LIST_LIVE_DATA = CardStateSupplier(1)
    }
}
