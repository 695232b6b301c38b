/*
 * Supplies the incoming-call screen's holders. Variant 0 builds a MutableLiveData that starts with
 * the default state. Any other variant builds an intent Channel whose capacity, Int.MAX_VALUE,
 * makes it unlimited, so sends to it never suspend.
 */
package incomingcall

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

class IncomingCallStateFactory(val variant: Int) : () -> Any {
    override fun invoke(): Any {
        return when (variant) {
            0 -> MutableLiveData(IncomingCallState())
            else -> Channel<IncomingCallIntent>(Int.MAX_VALUE)
        }
    }
    companion object {
        @JvmField
        val stateLiveDataFactory = IncomingCallStateFactory(0)
        @JvmField
        val channelFactory = IncomingCallStateFactory(1)
    }
}
