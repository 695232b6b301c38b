package app.card.actions

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory

/**
 * Kind 0 supplies a LiveData seeded with a new CardState. Any other kind supplies a new channel.
 * Every call creates a fresh instance.
 */
class CardStateSupplier private constructor(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> { val mld = MutableLiveData(CardState()); mld as Any }
            else -> { ChannelFactory.createChannel(Int.MAX_VALUE, 6, null) }
        }
    }

    companion object {
        @JvmField
        val DESK_LIVE_DATA = CardStateSupplier(0)
        @JvmField
        val DESK_LIST_LIVE_DATA = CardStateSupplier(1)
    }
}
