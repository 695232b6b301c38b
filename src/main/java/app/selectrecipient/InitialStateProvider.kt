/*
 * Builds a fresh view-model container on each call: index 0 yields a MutableLiveData seeded with
 * the default SelectRecipientState, and any other index yields an intent channel.
 */
package app.selectrecipient

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class InitialStateProvider(private val index: Int) : () -> Any? {
    override fun invoke(): Any {
        // Capacity Int.MAX_VALUE is Channel.UNLIMITED, so send on the returned channel never
        // suspends for lack of room.
        when (index) {
            0 -> return MutableLiveData(SelectRecipientState())
            else -> return Channel<SelectRecipientIntent>(Int.MAX_VALUE)
        }
    }

    companion object {
        @JvmField
        val STATE_FACTORY: InitialStateProvider = InitialStateProvider(0)

        @JvmField
        val CHANNEL_FACTORY: InitialStateProvider = InitialStateProvider(1)
    }
}
