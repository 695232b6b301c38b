/*
 * Supplies, by id, either a MutableLiveData seeded with a default ZalreRoEndState (id 0) or a
 * CallAssistanceEndEvent channel (any other id); the companion holds one shared instance for each
 * choice.
 */
package app.bridera

import androidx.lifecycle.MutableLiveData
import app.core4.ChannelFactory
import callassistanceend.CallAssistanceEndEvent

class CallAssistanceEndStateLiveDataSupplier(
    private val id: Int,
) : () -> Any{
    override fun invoke(): Any = when (id) {
        0 -> MutableLiveData(ZalreRoEndState())
        else -> ChannelFactory.createChannel<CallAssistanceEndEvent>(Int.MAX_VALUE, 6, null)
    }
    companion object {
        @JvmField
        val liveDataInstance = CallAssistanceEndStateLiveDataSupplier(id = 0)
        @JvmField
        val channelInstance = CallAssistanceEndStateLiveDataSupplier(id = 1)
    }
}
